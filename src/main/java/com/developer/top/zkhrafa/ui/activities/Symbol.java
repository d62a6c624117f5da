/*
 * Lets the user build decorated text from symbols. Symbol categories from AppUtils become grid
 * tabs, and their fragments report taps back through onNameSelected, which appends the symbol to
 * the edit field. Copy and share act on that field, and a clear button empties it and is shown
 * only while it has text. Views are set up before ads, because the banner is placed into a
 * container taken from the loaded layout.
 */
package com.developer.top.zkhrafa.ui.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.adapter.FragmentTabAdapter;
import app.listener.OnNameSelectedListener;
import app.model.IdTextPair;
import app.fragment.ManagerGridFragment;

import com.developer.top.zkhrafa.R;
import com.developer.top.zkhrafa.utils.AdsManager;
import com.developer.top.zkhrafa.utils.AppUtils;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class Symbol extends AppCompatActivity implements View.OnClickListener, OnNameSelectedListener {
    private Context context;
    private AdsManager adManager;
    private EditText editText;

    /**
     * Needs setContentView to have run, since the banner goes into the layout's banner container.
     * Initializes the Audience Network SDK before loading the interstitial that the copy action
     * later shows.
     */
    private void initAds() {
        adManager = new AdsManager(context);
        AudienceNetworkAds.initialize(context);
        adManager.loadFacebookInterstitial(context);
        adManager.loadBannerAd(findViewById(R.id.lay_smart_banner_admob));

    }

    private void setDeleteButtonVisibility(int visibility) {
        findViewById(R.id.lay_delete_edittext).setVisibility(visibility);
    }

    /**
     * Wires the clear, copy and share views to onClick and builds the tab pager. Each
     * ManagerGridFragment gets this activity as its selection listener, so a tap in any tab lands
     * in onNameSelected.
     */
    private void initViews() {

        findViewById(R.id.lay_delete_edittext).setOnClickListener(this);
        findViewById(R.id.img_copy).setOnClickListener(this);
        findViewById(R.id.img_share).setOnClickListener(this);
        editText = findViewById(R.id.edt_decorate);

        ViewPager viewPager = findViewById(R.id.viewpager);
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        List<IdTextPair> categories = AppUtils.getSymbolCategories();
        for (IdTextPair category : categories) {
            ManagerGridFragment fragment = ManagerGridFragment
                    .newInstance(category.id);
            fragment.setSelectionListener(this);
            adapter.addFragment(fragment, category.text);
        }
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onNameSelected(String symbolName) {
        // Appends to the field's own Editable, then sets the resulting string back as editable
        // text, so the field ends with the old text plus the symbol; for example, text "ab" and
        // symbol "x" give "abx". Setting the text also fires the watcher, which shows the clear
        // button.
        editText.setText(String.valueOf(editText.getEditableText().append(symbolName)), TextView.BufferType.EDITABLE);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_delete_edittext:
                editText.getText().clear();
                break;
            case R.id.img_copy:
                // The static flag allows the interstitial only on the first copy tap while the
                // flag stays set. This check runs before the empty-text check, so even a tap on an
                // empty field can show the ad.
                if (!AdsManager.facebookInterstitialShown) {
                    adManager.showFacebookInterstitial(context);
                    AdsManager.facebookInterstitialShown = true;
                }

                // Copy and share both refuse an empty field and show the enter-text toast instead.
                if (editText.length() > 0) {
                    AppUtils.copyText(context, editText.getText().toString());
                } else {
                    AppUtils.showToast(context, getResources().getString(R.string.enter_text_ar));
                }
                break;
            case R.id.img_share:
                if (editText.length() > 0) {
                    AppUtils.shareText(context, editText.getText().toString());
                } else {
                    AppUtils.showToast(context, getResources().getString(R.string.enter_text_ar));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_symbole);
        context = this;

        initViews();
        initAds();


        // A failure to hide the keyboard is logged and otherwise ignored.
        try {
            getWindow()
                    .setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        } catch (Exception ex) {
            Log.e("error-SoftInputMode: ", "" + ex.getMessage());
        }
         // Attached after initViews, so before the first edit the clear button's visibility comes
         // from the layout. After that it is VISIBLE for any non-empty text and GONE when the
         // field is empty.
         editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    setDeleteButtonVisibility(View.VISIBLE);
                } else {
                    setDeleteButtonVisibility(View.GONE);

                }


            }
        });




    }


}
