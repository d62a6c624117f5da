/*
 * Shows a searchable list of names read from the local database, with two star cards that filter
 * the entries by favourite state. onCreate binds views, loads ads and installs the text watcher,
 * then loads the names and creates the adapter with a default sample text. The watcher forwards
 * every edit to that adapter. After each filter tap the empty-message view is toggled based on the
 * adapter's resulting items.
 */
package com.developer.top.zkhrafa.ui.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.StarFilterAdapter;
import app.model.ZkhrafaName;

import com.developer.top.zkhrafa.R;
import com.developer.top.zkhrafa.utils.AdsManager;
import com.developer.top.zkhrafa.utils.AppUtils;
import com.developer.top.zkhrafa.utils.DbManager;

import java.util.ArrayList;
import java.util.List;

public class NamesActivity extends AppCompatActivity implements View.OnClickListener {
    EditText searchBox;
    RecyclerView recyclerView;
    RelativeLayout clearLayout;
    String searchText;
    private Context context;
    private StarFilterAdapter adapter;
    AdsManager adManager;
    List<ZkhrafaName> names = new ArrayList<>();
    /**
     * Kept so the anonymous touch listener can pass the activity to the keyboard helper.
     */
    private final Activity activity = NamesActivity.this;

    private void setupAds() {
        adManager = new AdsManager(context);
        adManager.loadBannerAd(findViewById(R.id.lay_smart_banner_admob));
        adManager.loadAdmobInterstitial(context);
    }

    private void hideEmptyMessage() {
        findViewById(R.id.tv_empty_message).setVisibility(View.GONE);
    }

    private void bindViews() {
        findViewById(R.id.ic_star_checked).setOnClickListener(this);
        findViewById(R.id.ic_star_border).setOnClickListener(this);
        searchBox = findViewById(R.id.editText);
        recyclerView = findViewById(R.id.recyclerview);
        clearLayout = findViewById(R.id.lay_delete_edittext);
        // Default text given to the adapter before anything is typed.
        searchText = getString(R.string.text_arabic);

    }

    private void loadNames() {
        // Reads from the named database instance, the same one the main screen seeds in the
        // background.
        names = DbManager.getNamedInstance(context, "infoUser.db").getAllNames();
        if (names.size() <= 0) {
            // Nothing loaded yet: force a fresh database copy and read again
            DbManager.setDataInserted(context, true);
            DbManager.getNamedInstance(context, "infoUser.db").seedDataIfNeeded();
            names = DbManager.getNamedInstance(context, "infoUser.db").getAllNames();
        }
        // searchText is still the default from bindViews at this point unless the box already held
        // text.
        adapter = new StarFilterAdapter(names, this, searchText);
        recyclerView.setAdapter(adapter);
    }

    private void showEmptyMessage() {
        findViewById(R.id.tv_empty_message).setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // The filter id is the tapped card's view id; emptiness is checked on the adapter's items
        // after filtering.
        hideEmptyMessage();
        adapter.setFilter(view.getId());
        if (adapter.items == null || adapter.items.size() <= 0) {
            showEmptyMessage();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_names);
        context = this;
        bindViews();
        setupAds();

        // The watcher uses the adapter, which loadNames creates further down. Setting the hint
        // later does not change the text, so the watcher does not fire before then.
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty box passes an empty string on, unlike the decorations screen, which
                // swaps in sample text.
                searchText = searchBox.getText().toString();
                adapter.setName(searchText);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        loadNames();

        try {
            // Keeps the soft keyboard hidden when the screen opens; any failure is ignored.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        } catch (Exception ex) {
        }
        searchBox.setHint(getString(R.string.enter_name_here));
        clearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing fires the watcher, so the adapter receives the empty text.
                searchBox.getText().clear();
                searchBox.setText("");
            }
        });

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Returning false below dismisses the keyboard without consuming the touch, so
                // scrolling still works.
                try {
                    AppUtils.hideKeyboard(activity);
                } catch (Exception ex) {
                }
                return false;
            }
        });
    }
}
