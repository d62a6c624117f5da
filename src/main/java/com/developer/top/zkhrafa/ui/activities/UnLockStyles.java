/*
 * Shows a list of text styles, Arabic or English, each paired with a sample title rendered in that
 * style. Styles come from CharSets, and if the first read is empty the infoUser.db database is
 * seeded once. CharSets.decorateArabic or decorateEnglish turns a title into one decorated string
 * per style, and the refresh methods copy styles and titles into the display lists that
 * UnlockStylesAdapter shows. A dialog lets the user replace the sample title, the options menu
 * switches language or reopens that dialog, and englishMode decides which language the dialog's
 * save acts on.
 */
package com.developer.top.zkhrafa.ui.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.UnlockStylesAdapter;
import app.model.ZkhrafaList;

import com.developer.top.zkhrafa.R;
import com.developer.top.zkhrafa.utils.AdsManager;
import com.developer.top.zkhrafa.utils.CharSets;
import com.developer.top.zkhrafa.utils.DbManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class UnLockStyles extends AppCompatActivity {
    RecyclerView recyclerView;
    UnlockStylesAdapter adapter;
    Context context;
    /**
     * Set after the first refresh of each language. Later loads skip the refresh, so the display
     * lists keep their current contents, including a title typed in the dialog.
     */
    public boolean arabicLoaded = false;
    public  boolean englishLoaded = false;
    /**
     * Starts false, so onCreate always loads Arabic first; the menu sets it after each language
     * switch.
     */
    public boolean englishMode = false;


    /**
     * Raw styles per language; each Titles list holds the sample text decorated once per style,
     * index-aligned with these lists.
     */
    List<ZkhrafaList> englishStyles = new ArrayList<>();
    List<ZkhrafaList> arabicStyles = new ArrayList<>();
    ArrayList<ZkhrafaList> englishTitles = new ArrayList<>();
    ArrayList<ZkhrafaList> arabicTitles = new ArrayList<>();

    /**
     * The lists actually passed to the adapter; the refresh methods clear and refill them in
     * place.
     */
    List<ZkhrafaList> englishDisplayItems = new ArrayList<>();
    List<ZkhrafaList> arabicDisplayItems = new ArrayList<>();
    List<ZkhrafaList> englishDisplayTitles = new ArrayList<>();
    List<ZkhrafaList> arabicDisplayTitles = new ArrayList<>();
    /**
     * Sample text used on every language load and when the dialog is saved empty.
     */
    String englishDefaultTitle = "Text Styles";
    String arabicDefaultTitle = "مثال على التشكيل";

    /**
     * Created once by showStyleDialog and reused later; cancel only hides it.
     */
    AlertDialog styleDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlock_styles);
        context = this;
        // initRecyclerView only creates the title dialog without showing it. It must run before
        // loading, because the loaders attach their adapter to the recyclerView it finds.
        initRecyclerView();
        setupToolbar();
        if (englishMode) {
            loadEnglishStyles();
        } else {
            loadArabicStyles();
        }

    }

    /**
     * Builds the title dialog and its handlers but does not show it. The dialog is not cancelable,
     * so back or an outside tap leave it open and only cancel or save close it. The transparent
     * window background lets the custom layout's own shape show through.
     */
    private void showStyleDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.custom_dialog_txt_styles, viewGroup, false);
        TextView tv_save = dialogView.findViewById(R.id.tv_save);
        TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);
        TextView lengthText = dialogView.findViewById(R.id.txt_long);
        EditText editText_styleName = dialogView.findViewById(R.id.editt_styleName);
        builder.setView(dialogView);

        styleDialog = builder.create();
        Objects.requireNonNull(styleDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        styleDialog.setCancelable(false);
        editText_styleName.setHint(context.getResources().getString(R.string.enter_text));
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                styleDialog.cancel();
            }
        });
        editText_styleName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length out of 20; for example, 7 characters give
                // 7/20. The length filter, installed again on each change, keeps further input at
                // 20 characters, and the counter turns red once the text reaches 20.
                lengthText.setText(String.valueOf(editText_styleName.length()) + "/20");
                lengthText.setTextColor(getResources().getColor(R.color.txt_long));
                editText_styleName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                if (s.length() >= 20) {
                    lengthText.setTextColor(getResources().getColor(R.color.red));
                } else {
                    lengthText.setTextColor(getResources().getColor(R.color.txt_long));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }


        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty entry falls back to the current language's default title. New titles
                // are decorated against the styles already loaded, copied into the display lists
                // and shown through a new adapter, so the list redraws with the user's text.
                String userText = editText_styleName.getText().toString();
                if (englishMode) {
                    if (userText.equals(""))
                        userText = englishDefaultTitle;
                    englishTitles = CharSets.decorateEnglish(userText, englishStyles);
                    refreshEnglishStyles();
                    adapter = new UnlockStylesAdapter(context, englishDisplayItems, englishDisplayTitles, recyclerView);
                } else {
                    if (userText.equals(""))
                        userText = arabicDefaultTitle;
                    arabicTitles = CharSets.decorateArabic(userText, arabicStyles);
                    refreshArabicStyles();
                    adapter = new UnlockStylesAdapter(context, arabicDisplayItems, arabicDisplayTitles, recyclerView);
                }
                recyclerView.setAdapter(adapter);

                styleDialog.cancel();
            }
        });
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.rv_unlook_styles);
        showStyleDialog();
    }

    @SuppressLint("NewApi")
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.tb_UnLookStyles);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        Objects.requireNonNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Reads Arabic styles. If none come back, it marks the data as inserted, asks the infoUser.db
     * instance to seed itself and reads exactly once more, so a result that is still empty just
     * shows an empty list.
     */
    public void loadArabicStyles() {
        arabicStyles = CharSets.getArabicStyles(context);
        Log.e("listUnLockStyles.size", " = " +arabicStyles.size());

        if (arabicStyles.size() <= 0) {
            DbManager.setDataInserted(context, true);
            DbManager.getNamedInstance(context, "infoUser.db").seedDataIfNeeded();
            arabicStyles = CharSets.getArabicStyles(context);
            Log.e("listUnLock.size  <=0  ", " = " + arabicStyles.size());

        }
        // Titles are decorated again with the default text on every load, but the display lists
        // take them up only on the first load of this language.
        arabicTitles = CharSets.decorateArabic(arabicDefaultTitle, arabicStyles);
        if (!arabicLoaded) {
            refreshArabicStyles();
            arabicLoaded = true;
        }
        // A new adapter and layout manager are attached on every load, replacing whichever
        // language was shown before.
        adapter = new UnlockStylesAdapter(context, arabicDisplayItems, arabicDisplayTitles, recyclerView);
        recyclerView.setAdapter(adapter);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
    }

    public void loadEnglishStyles() {

        englishStyles = CharSets.getEnglishStyles(context);
        Log.e("listUnLockStyles.size", " = " +englishStyles.size());

        if (englishStyles.size() <= 0) {
            DbManager.setDataInserted(context, true);
            DbManager.getNamedInstance(context, "infoUser.db").seedDataIfNeeded();
            englishStyles = CharSets.getEnglishStyles(context);
            Log.e("listUnLock.size  <=0  ", " = " +englishStyles.size());

        }
        englishTitles = CharSets.decorateEnglish(englishDefaultTitle, englishStyles);
        if (!englishLoaded) {
            refreshEnglishStyles();
            englishLoaded = true;
        }
        adapter = new UnlockStylesAdapter(context, englishDisplayItems, englishDisplayTitles, recyclerView);
        recyclerView.setAdapter(adapter);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
    }

    /**
     * Rebuilds the display lists from the current styles and titles, pairing style i with title i.
     * It relies on decorateArabic returning at least one title per style; otherwise get(i) throws
     * IndexOutOfBoundsException. Any existing adapter is handed the refilled lists.
     */
    public void refreshArabicStyles() {
        arabicDisplayItems.clear();
        arabicDisplayTitles.clear();
        for (int i = 0; i < arabicStyles.size(); i++) {
            ZkhrafaList zkhrafaItem = arabicStyles.get(i);
            arabicDisplayItems.add(zkhrafaItem);
            arabicDisplayTitles.add(arabicTitles.get(i));

        }

        if (adapter != null) {
            adapter.setItems(arabicDisplayItems, arabicDisplayTitles);
        }

    }

    /**
     * English counterpart of refreshArabicStyles, with the same index pairing and the same
     * requirement on the titles list.
     */
    public void refreshEnglishStyles() {
        englishDisplayItems.clear();
        englishDisplayTitles.clear();
        for (int i = 0; i < englishStyles.size(); i++) {
            ZkhrafaList zkhrafaItem = englishStyles.get(i);
            englishDisplayItems.add(zkhrafaItem);
            englishDisplayTitles.add(englishTitles.get(i));

        }

        if (adapter != null) {
            adapter.setItems(englishDisplayItems, englishDisplayTitles);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Creates the dialog first if it does not exist yet, then shows it.
        if (id == R.id.text_Styles) {
            if (styleDialog != null) {
                styleDialog.show();

            } else {
                showStyleDialog();
            }
            styleDialog.show();

        }
        // Language switches load first and set englishMode afterwards; the flag matters only to
        // the next dialog save.
        if (id == R.id.lockArabic) {
            loadArabicStyles();
            englishMode = false;
        }
        if (id == R.id.lockEnglish) {
            loadEnglishStyles();
            englishMode = true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // AdsManager.rewardEarned is a static flag. When this screen comes back after a reward,
        // the adapter rebinds every row; without a reward nothing is redrawn.
        if (adapter!=null && AdsManager.rewardEarned){
            adapter.notifyDataSetChanged();
            Log.e("unLockAdapter", " notifyDataSetChanged");
        }
    }
}
