/*
 * Runs the home screen: a toolbar with a navigation drawer, six buttons that open the feature
 * screens, a native banner ad and an options menu of share, rate and link actions. onCreate binds
 * the buttons before wiring them, sets up the drawer and ads, then starts seeding the local
 * database on a background thread. The Arabic and English buttons both open the same decorations
 * screen and tell it which mode to use through an integer intent extra. Drawer and menu items
 * share helpers for opening links and sharing.
 */
package com.developer.top.zkhrafa.ui.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.developer.top.zkhrafa.R;
import com.developer.top.zkhrafa.utils.AdsManager;
import com.developer.top.zkhrafa.utils.AppConstants;
import com.developer.top.zkhrafa.utils.AppUtils;
import com.developer.top.zkhrafa.utils.DbManager;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.material.navigation.NavigationView;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    TextView symbolsButton, arabicButton, englishButton, namesButton, shapesButton, listButton;
    AdsManager adManager;
    Context context;
    Intent intent;
    /**
     * Last mode sent to the decorations screen: 1 for Arabic, 2 for English, or 0 before either
     * button is tapped.
     */
    public int selectedMode = 0;

    /**
     * Must run before setupButtons, which attaches listeners to these fields.
     */
    private void bindViews() {
        symbolsButton = findViewById(R.id.zkhrafasymbole);
        shapesButton = findViewById(R.id.shaps);
        arabicButton = findViewById(R.id.zkhrafaarabic);
        englishButton = findViewById(R.id.zkhrafaenglish);
        namesButton = findViewById(R.id.zkhrafanames);
        listButton = findViewById(R.id.zkrafa_list);
    }

    /**
     * Initialises the Audience Network SDK before requesting the native banner into its container
     * view.
     */
    private void setupAds(Context context) {
        adManager = new AdsManager(context);
        AudienceNetworkAds.initialize(context);
        adManager.loadNativeBannerAd(context, findViewById(R.id.native_banner_ad_container));
    }

    private void setupDrawer(Context context) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setTitle(null);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                (Activity) context,
                drawer,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);

        if (drawer != null) {
            drawer.addDrawerListener(toggle);
        }
        // syncState makes the toggle's icon match the drawer's current open or closed state.
        toggle.syncState();
        invalidateOptionsMenu();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.bringToFront();
        navigationView.requestLayout();

        Menu menu = navigationView.getMenu();
        MenuItem generalItem = menu.findItem(R.id.general);
        MenuItem contactItem = menu.findItem(R.id.contact);

        // The two group headers get titles wrapped in a span covering the whole text, so they
        // render in the drawer text style.
        SpannableString generaltitle = new SpannableString("" + generalItem.getTitle().toString());
        SpannableString contacttitle = new SpannableString("" + contactItem.getTitle().toString());
        generaltitle.setSpan(new TextAppearanceSpan(context, R.style.Textdrawer), 0, generaltitle.length(), 0);
        contacttitle.setSpan(new TextAppearanceSpan(context, R.style.Textdrawer), 0, contacttitle.length(), 0);

        generalItem.setTitle(generaltitle);
        contactItem.setTitle(contacttitle);
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * Seeds the named database and then opens the default one, both off the main thread. A screen
     * opened right away can read before this finishes; the decorations and names screens handle an
     * empty first read by seeding again themselves.
     */
    private void copyDatabaseInBackground(Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                DbManager.getNamedInstance(context, "infoUser.db").seedDataIfNeeded();
                DbManager.getInstance(context);
            }
        }).start();
    }

    private void setupButtons(Context context) {
        arabicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is stored on the field and sent under the shared id key; the
                // decorations screen reads it back with a default of 0.
                selectedMode = 1;
                intent = new Intent(context, ArabicEngishDecorations.class);
                intent.putExtra(AppConstants.idKey, selectedMode);
                context.startActivity(intent);
            }
        });

        englishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedMode = 2;
                intent = new Intent(context, ArabicEngishDecorations.class);
                intent.putExtra(AppConstants.idKey, selectedMode);
                context.startActivity(intent);
            }
        });

        namesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(context, NamesActivity.class);
                context.startActivity(intent);
            }
        });
        listButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, ZkrafaListActivity.class));
            }
        });

        symbolsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, Symbol.class));
            }
        });
        shapesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, ShapsCatogery.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and only leaves the screen when the drawer is already
        // closed.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;

        bindViews();
        setupDrawer(context);
        setupButtons(context);
        setupAds(context);
        copyDatabaseInBackground(context);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, matched or not, returns the superclass result after any handling here.
        int id = item.getItemId();
        if (id == R.id.unlock_English) {
            startActivity(new Intent(context, UnLockStyles.class));
        } else if (id == R.id.share_app) {
            AppUtils.shareApp((Activity) context);
        } else if (id == R.id.rate_review) {
            AppUtils.openUrl(context, "https://play.google.com/store/apps/details?id=com.developer.top.zkhrafa");
        } else if (id == R.id.privacy_pollicy) {
            AppUtils.openUrl(context, "https://policy.example/privacy");
        } else if (id == R.id.moreapps) {
            AppUtils.openUrl(context, "https://play.google.com/store/apps/developer?id=Sample+Studio");
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The default link is the app's store page. The photo-editor case replaces it only for its
        // own call, and the share-via case passes this default.
        String url = "https://play.google.com/store/apps/details?id=com.developer.top.zkhrafa";
        switch (id) {
            case R.id.contact_us:
                AppUtils.contactUs(context);
                break;
            case R.id.rate_review:
                AppUtils.openUrl(context, url);
                break;
            case R.id.moreapps:
                AppUtils.openUrl(context, "https://play.google.com/store/apps/developer?id=Sample+Studio");
                break;
            case R.id.policy:
                AppUtils.openUrl(context, "https://policy.example/privacy");
                break;
            case R.id.follow_instagram:
                AppUtils.openUrl(context, AppConstants.instagramUrl);
                break;
            case R.id.app_edit_photo:
                url = "https://play.google.com/store/apps/details?id=com.mac.chica";
                AppUtils.openUrl(context, url);
                break;
            case R.id.nav_share_via_facebook:
                AppUtils.shareOnFacebook(context, url);
                break;
            case R.id.share_app:
                AppUtils.shareApp((Activity) context);
                break;
        }
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        // The drawer was closed above for every item, matched or not, and true marks the selection
        // as handled.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
