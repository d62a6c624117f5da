/*
 * Lets the user build or edit a decorated character style from several panels: a grid of base
 * characters (currentItems) for the Arabic or English category, a grid of decorated variants of
 * the selected character, a harakat grid, a symbols area, and name tabs built from
 * ManagerGridFragment. onCreate binds the views, then loadIntentData either starts a new style in
 * the Arabic category or loads an existing ZkhrafaList's category and characters. Tapping a base
 * character sets selectedIndex and refreshes the variant grid. Tapping a variant replaces
 * currentItems[selectedIndex], or appends to the text field while edit mode is on. The changed
 * flag tracks unsaved edits, so back and category switches ask to save first. showSaveDialog
 * writes the style to the infoUser.db database, inserting a new style and replacing an existing
 * one.
 */
package com.developer.top.zkhrafa.ui.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapter.FragmentTabAdapter;
import app.adapter.SymbolsAdapter;
import app.fragment.ManagerGridFragment;
import app.listener.OnItemClickListener;
import app.listener.OnNameSelectedListener;
import app.listener.OnSaveResultListener;
import app.model.IdTextPair;
import app.model.ZkhrafaList;

import com.developer.top.zkhrafa.R;
import com.developer.top.zkhrafa.utils.AppUtils;
import com.developer.top.zkhrafa.utils.CharSets;
import com.developer.top.zkhrafa.utils.DbManager;
import com.developer.top.zkhrafa.utils.IntConstants;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

public class AddZkrafaActivity extends AppCompatActivity implements View.OnClickListener, OnNameSelectedListener {

    /**
     * Current category, CATEGORY_ARABIC or CATEGORY_ENGLISH; chooses which CharSets lists back the
     * three grids and whether the harakat button is shown.
     */
    private int mode = IntConstants.CATEGORY_ARABIC;
    private EditText editText;
    private Button editButton;
    private RecyclerView zkrafaCharsView;
    private RecyclerView defaultCharsView;
    private RecyclerView harakatView;
    /**
     * Position in currentItems of the base character being decorated; setItems resets it to 0
     * whenever a new array is loaded.
     */
    private int selectedIndex = 0;
    private View symbolsLayout;
    private Context context;
    /**
     * Variant list for selectedIndex, kept in a field so the variant click listener indexes the
     * newest list after updateZkrafaChars swaps it.
     */
    private String[] zkrafaItems;
    private SymbolsAdapter defaultCharsAdapter;
    private SymbolsAdapter harakatAdapter;
    /**
     * Working character array of the style; changed in place by variant taps, harakat taps on an
     * empty field and leaving edit mode, and stored as the style's chars on save.
     */
    private String[] currentItems;
    private String[] harakatItems;
    private SymbolsAdapter zkrafaCharsAdapter;
    private View languageLayout;
    /**
     * True when saving must insert a new entry instead of replacing the existing one.
     */
    private boolean isNew;
    private View harakatButton;
    TextView arabicCategoryView;
    TextView englishCategoryView;

    /**
     * Model being edited; its name prefills the save dialog and its fields are overwritten on
     * save.
     */
    private ZkhrafaList zkrafaStyle;
    /**
     * True while the text field is editable; decides whether a variant tap appends to the text or
     * replaces the selected base character.
     */
    private boolean editing = false;
    /**
     * Kept in a field so onDestroy can dismiss a save dialog that is still open.
     */
    AlertDialog saveDialog;
    /**
     * Set by edits to the style and cleared by setItems; while true, back and category switches
     * ask to save first.
     */
    private boolean changed = false;


    /**
     * Shows the help dialog from custom_dialog_firstopen on a transparent window background; its
     * dismiss button cancels it.
     */
    @SuppressLint("NewApi")
    private void showFirstOpenDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        final AlertDialog dialog;
        // Set up the view for the custom dialog
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(context)
                .inflate(R.layout.custom_dialog_firstopen, viewGroup, false);

        builder.setView(dialogView);

        dialog = builder.create();
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable
                (Color.TRANSPARENT));
        Button btn_dismiss = dialogView.findViewById(R.id.btn_dismissDialog);
        btn_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Shows the harakat panel.
     */
    private void showHarakat() {
        showPanel(R.id.iv_icons2_harakat);
    }

    /**
     * Loads a random character set for the current category.
     */
    private void randomizeChars() {
        String[] items;
        if (mode == IntConstants.CATEGORY_ARABIC) {
            items = CharSets.getRandomMainChars();
        } else {
            items = CharSets.getRandomSecondaryChars();
        }
        // Goes through setItems, so the random set replaces currentItems, selection returns to
        // index 0 and changed is cleared.
        setItems(mode, items);

    }


    /**
     * Restores the default characters of the current category.
     */
    private void resetChars() {
        loadCategory(mode);
    }

    /**
     * Yes opens showSaveDialog with the same listener, so the listener hears the save dialog's own
     * result; No reports false directly. The callers in this class go on the same way whichever
     * result arrives.
     */
    private void confirmSaveChanges(final OnSaveResultListener listener) {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setMessage("save Changes?");
        b.setPositiveButton("yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                showSaveDialog(context, listener);
            }
        });
        b.setNegativeButton("no", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onSaveResult(false);
                }
            }
        });
        b.create().show();
    }

    /**
     * switches to the Arabic category
     */
    private void showArabicCategory() {
        // With unsaved edits the category loads only after the save prompt is answered, whether
        // the user saved or not.
        if (!changed) {
            loadCategory(IntConstants.CATEGORY_ARABIC);
        } else {
            confirmSaveChanges(new OnSaveResultListener() {
                @Override
                public void onSaveResult(boolean saved) {
                    loadCategory(IntConstants.CATEGORY_ARABIC);
                }

            });
        }
    }

    /**
     * Loads the default base characters of category i; any value other than CATEGORY_ARABIC takes
     * the secondary set.
     */
    private void loadCategory(int i) {
        String[] arr;
        if (i == IntConstants.CATEGORY_ARABIC) {
            arr = CharSets.getMainChars();
        } else {
            arr = CharSets.getSecondaryChars();
        }
        setItems(i, arr);
    }

    /**
     * Resets the screen for a new character array: selects index 0, records the mode, builds the
     * base adapter once and later only swaps its array, then refreshes the text, variant and
     * harakat grids. It shows the variant panel with edit mode off. items needs at least one
     * entry, because element 0 is read at once.
     */
    private void setItems(int mode, String[] items) {
        selectedIndex = 0;
        this.mode = mode;
        harakatButton.setVisibility(mode == IntConstants.CATEGORY_ARABIC ? View.VISIBLE : View.GONE);
        currentItems = items;
        if (defaultCharsAdapter == null) {
            defaultCharsAdapter = new SymbolsAdapter(context, currentItems, defaultCharsView);
            // The listener reads the currentItems field rather than items, so it follows later
            // array swaps; a tap selects that base character, shows it and loads its variants.
            defaultCharsAdapter.setClickListener(new OnItemClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onItemClick(View view, final int position) {
                    selectedIndex = position;
                    editText.setText(String.valueOf(currentItems[selectedIndex]));
                    updateZkrafaChars();
                }

            });
            defaultCharsView.setAdapter(defaultCharsAdapter);
        } else {
            defaultCharsAdapter.setItemsArray(items);
        }
        // Example: after loading the Arabic set, selectedIndex is 0, so the field shows
        // currentItems[0] and the variant grid lists CharSets.getCharsForCategory(0).
        editText.setText(String.valueOf(currentItems[selectedIndex]));
        updateZkrafaChars();
        setupHarakatList();
        // switchPanel calls setEditMode(false), which writes the field's text back into
        // currentItems and sets changed; that is why changed is cleared only after this call.
        switchPanel(R.id.iv_icons2_zkhrafa, false);
        changed = false;
    }


    /**
     * switches to the English category
     */
    private void showEnglishCategory() {
        if (!changed) {
            loadCategory(IntConstants.CATEGORY_ENGLISH);
        } else {
            confirmSaveChanges(new OnSaveResultListener() {
                @Override
                public void onSaveResult(boolean saved) {
                    loadCategory(IntConstants.CATEGORY_ENGLISH);
                }

            });
        }

    }

    /**
     * Fills the harakat list for the current category.
     */
    private void setupHarakatList() {
        if (mode == IntConstants.CATEGORY_ARABIC) {
            harakatItems = CharSets.getHarakat();
        } else {
            harakatItems = CharSets.getSecondaryHarakat();
        }
        // The adapter is built once and later calls only swap its array; the listener reads the
        // harakatItems field, so it always uses the newest list.
        if (harakatAdapter == null) {
            harakatAdapter = new SymbolsAdapter(context, harakatItems, harakatView);
            harakatAdapter.setClickListener(new OnItemClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onItemClick(View view, final int position) {
                    // On an empty field the haraka is appended to the stored character itself and
                    // the style is marked changed. Otherwise it goes only into the text, which
                    // reaches currentItems only when setEditMode(false) runs.
                    if (TextUtils.isEmpty(editText.getText().toString())) {
                        currentItems[selectedIndex] = currentItems[selectedIndex] + harakatItems[position];
                        editText.setText(String.valueOf(currentItems[selectedIndex]));
                        changed = true;
                    } else {
                        editText.setText(editText.getEditableText().append(String.valueOf(harakatItems[position])));
                    }
                }

            });
            harakatView.setAdapter(harakatAdapter);
        } else {
            harakatAdapter.setItemsArray(harakatItems);
        }
    }


    /**
     * Sets up the category tabs.
     */
    private void setupViewPager() {
        ViewPager viewPager = findViewById(R.id.viewpager);
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), 1);
        // One ManagerGridFragment per category from AppUtils.getCategories, titled with the
        // category text; each reports picks to onNameSelected on this activity.
        for (IdTextPair category : AppUtils.getCategories()) {
            ManagerGridFragment fragment = ManagerGridFragment.newInstance(category.id);
            fragment.setSelectionListener(this);
            adapter.addFragment(fragment, category.text);
        }
        viewPager.setAdapter(adapter);

        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Fills the decorated variants of the selected character.
     */
    private void updateZkrafaChars() {

        // Variants are looked up by position selectedIndex in the current category's table, so the
        // base set and the variant tables are matched by index.
        if (mode == IntConstants.CATEGORY_ARABIC) {
            zkrafaItems = CharSets.getCharsForCategory(selectedIndex);
        } else {
            zkrafaItems = CharSets.getSecondaryCharsForCategory(selectedIndex);
        }
        if (zkrafaCharsAdapter == null) {

            zkrafaCharsAdapter = new SymbolsAdapter(context, zkrafaItems, zkrafaCharsView);
            zkrafaCharsAdapter.setClickListener(new OnItemClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onItemClick(View view, final int position) {
                    // In edit mode a variant is appended to the text. Otherwise it replaces the
                    // selected base character, the base grid is refreshed and the style is marked
                    // changed.
                    if (editing) {
                        editText.setText(editText.getEditableText().append(String.valueOf(zkrafaItems[position])));
                    } else {
                        editText.setText(String.valueOf(zkrafaItems[position]));
                        currentItems[selectedIndex] = zkrafaItems[position];
                        defaultCharsAdapter.setItemsArray(currentItems);
                        changed = true;
                    }
                }

            });
            zkrafaCharsView.setAdapter(zkrafaCharsAdapter);
        } else {

            zkrafaCharsAdapter.setItemsArray(zkrafaItems);
        }
    }

    /**
     * Leaving edit mode commits the field's text to currentItems[selectedIndex] and marks the
     * style changed. An empty field instead restores the stored character, so this method never
     * stores an empty entry. Entering edit mode only enables the field. The commit runs even when
     * edit mode was already off, as it is on every setItems call.
     */
    private void setEditMode(boolean editing) {
        if (!editing) {
            editButton.setText("تعديل");
            editText.setEnabled(false);
            String text = editText.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                currentItems[selectedIndex] = text;
                defaultCharsAdapter.setItemsArray(currentItems);
                changed = true;
            } else {
                editText.setText(String.valueOf(currentItems[selectedIndex]));
            }
        } else {
            editButton.setText("تم");
            editText.setEnabled(true);
        }
        this.editing = editing;
    }

    private void showPanel(int panelId) {
        switchPanel(panelId, true);
    }

    /**
     * Hides all three panels, applies the edit mode, then shows only the requested one; any other
     * id leaves all three hidden.
     */
    @SuppressLint("NonConstantResourceId")
    private void switchPanel(int panelId, boolean editing) {

        zkrafaCharsView.setVisibility(View.GONE);
        symbolsLayout.setVisibility(View.GONE);
        harakatView.setVisibility(View.GONE);
        setEditMode(editing);

        switch (panelId) {
            case R.id.iv_icons2_harakat:
                harakatView.setVisibility(View.VISIBLE);

                break;
            case R.id.iv_icons2_symbol:
                symbolsLayout.setVisibility(View.VISIBLE);

                break;

            case R.id.iv_icons2_zkhrafa:
                zkrafaCharsView.setVisibility(View.VISIBLE);

                break;
        }
    }

    /**
     * Show symbols
     */
    private void showSymbols() {
        showPanel(R.id.iv_icons2_symbol);
    }

    /**
     * Toggles the text edit mode.
     */
    private void toggleEditMode() {
        // Example: with editing false this opens the symbols panel in edit mode; with editing true
        // it returns to the variant panel and commits the text through setEditMode(false). changed
        // is set both ways.
        changed = true;
        switchPanel(editing ? R.id.iv_icons2_zkhrafa : R.id.iv_icons2_symbol, !editing);
    }

    /**
     * Shows the decorated characters panel.
     */
    private void showZkrafaChars() {
        showPanel(R.id.iv_icons2_zkhrafa);
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // The flag defaults to true when the extra is absent, and a missing style also forces a
        // new one, so editing needs both a false flag and a ZkhrafaList extra.
        isNew = intent.getBooleanExtra("com.developer.top.zkhrafa.new_zhrafa", true);
        zkrafaStyle = intent.getParcelableExtra("com.developer.top.zkhrafa.zhrafa");
        setupViewPager();
        if (isNew || zkrafaStyle == null) {
            isNew = true;
            zkrafaStyle = new ZkhrafaList();
            showArabicCategory();
        } else {
            // An existing style opens in its saved category with its saved characters, and the
            // language switch is hidden so that category stays fixed.
            setItems(zkrafaStyle.category, zkrafaStyle.getCharsArray());
            languageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the views and routes every button and category label through onClick. It must run
     * before loadIntentData, which fills the grids.
     */
    private void initViews() {
        languageLayout = findViewById(R.id.lay_language);
        symbolsLayout = findViewById(R.id.lay_symbols);

        ImageView showHelp = findViewById(R.id.img_info);
        arabicCategoryView = findViewById(R.id.txt_category_ar);
        englishCategoryView = findViewById(R.id.txt_category_en);
        harakatButton = findViewById(R.id.iv_icons2_harakat);
        editText = findViewById(R.id.tv_editable);
        editButton = findViewById(R.id.btn_edit_char);
        zkrafaCharsView = findViewById(R.id.rec_zkrafa_chars);
        defaultCharsView = findViewById(R.id.rec_default_chars);
        harakatView = findViewById(R.id.rec_zkrafa_harakat);
        editButton.setOnClickListener(this);
        harakatButton.setOnClickListener(this);
        findViewById(R.id.btn_zkrafa_save).setOnClickListener(this);
        findViewById(R.id.txt_category_ar).setOnClickListener(this);
        findViewById(R.id.txt_category_en).setOnClickListener(this);
        findViewById(R.id.iv_icons1_reset).setOnClickListener(this);
        findViewById(R.id.iv_icons1_random).setOnClickListener(this);
        findViewById(R.id.iv_icons2_zkhrafa).setOnClickListener(this);
        findViewById(R.id.iv_icons2_symbol).setOnClickListener(this);
        findViewById(R.id.img_info).setOnClickListener(this);
        // Each of the three grids is a vertical grid of 8 columns.
        defaultCharsView.setLayoutManager(new GridLayoutManager(context, 8, RecyclerView.VERTICAL, false));
        zkrafaCharsView.setLayoutManager(new GridLayoutManager(context, 8, RecyclerView.VERTICAL, false));
        harakatView.setLayoutManager(new GridLayoutManager(context, 8, RecyclerView.VERTICAL, false));
    }

    /**
     * Names from the tab fragments go only into the text. They reach currentItems when edit mode
     * is left or the style is saved.
     */
    @Override
    public void onNameSelected(String name) {
        editText.setText(editText.getEditableText().append(name));
    }

    @Override
    public void onBackPressed() {


        // With unsaved edits the activity finishes after the save prompt whatever the answer;
        // without them back behaves as usual.
        if (!changed) {
            super.onBackPressed();
        } else {
            confirmSaveChanges(new OnSaveResultListener() {
                @Override
                public void onSaveResult(boolean saved) {
                    finish();
                }
            });
        }
    }


    @SuppressLint({"NewApi", "NonConstantResourceId"})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.img_info:
                showFirstOpenDialog(context);
                break;

            case R.id.iv_icons1_random:
                randomizeChars();
                break;

            case R.id.iv_icons1_reset:
                resetChars();
                break;

            // The activity closes only when the style was saved; discard leaves it open.
            case R.id.btn_zkrafa_save:
                showSaveDialog(context, new OnSaveResultListener() {
                    public void onSaveResult(boolean saved) {
                        if (saved) {
                            finish();
                        }
                    }
                });
                break;

            case R.id.txt_category_ar:
                showArabicCategory();
                // The tapped label gets the highlight color, elevation 2 and text size 13, and the
                // other label gets size 11 and no elevation. This restyling runs right away, even
                // while a save prompt is still open.
                arabicCategoryView.setTextColor(getResources().getColor(R.color.blow));
                arabicCategoryView.setElevation(2.0F);
                arabicCategoryView.setTextSize(13);
                englishCategoryView.setTextSize(11);
                englishCategoryView.setElevation(0.0F);
                englishCategoryView.setTextColor(getResources().getColor(R.color.bg_circl));
                findViewById(R.id.tv_bg_en).setVisibility(View.INVISIBLE);
                findViewById(R.id.tv_bg_ar).setVisibility(View.VISIBLE);
                break;

            case R.id.txt_category_en:
                showEnglishCategory();
                englishCategoryView.setTextColor(getResources().getColor(R.color.blow));
                englishCategoryView.setElevation(2.0F);
                englishCategoryView.setTextSize(13);
                arabicCategoryView.setElevation(0.0F);
                arabicCategoryView.setTextSize(11);
                arabicCategoryView.setTextColor(getResources().getColor(R.color.bg_circl));
                findViewById(R.id.tv_bg_en).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_bg_ar).setVisibility(View.INVISIBLE);
                break;

            case R.id.btn_edit_char:
                toggleEditMode();
                break;

            case R.id.iv_icons2_zkhrafa:
                showZkrafaChars();
                break;

            case R.id.iv_icons2_symbol:
                showSymbols();
                break;

            case R.id.iv_icons2_harakat:
                showHarakat();
                break;


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_zkrafa);
        // context is set before initViews, which passes it to the grid layout managers.
        context = this;

        initViews();
        loadIntentData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses a save dialog still open when the activity is destroyed.
        if (saveDialog != null) {
            saveDialog.dismiss();
            saveDialog = null;
        }
    }

    /**
     * Builds a non-cancelable naming dialog prefilled with the style's current name. Save with an
     * empty name only shows a toast and keeps the dialog open. Otherwise it commits any pending
     * text edit, copies the mode, name and currentItems into the style with setLocalInt(0) and
     * setVisibleInt(1), writes it to infoUser.db and reports true. Discard reports false. listener
     * may be null.
     */
    public void showSaveDialog(Context context, final OnSaveResultListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        final TextView save;
        final TextView discard;
        final TextView lengthText;
        final EditText input_name;

        // Set up the custom view
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(context)
                .inflate(R.layout.custom_dialog, viewGroup, false);
        save = dialogView.findViewById(R.id.tv_save);
        discard = dialogView.findViewById(R.id.tv_discard);
        lengthText = dialogView.findViewById(R.id.txt_long);
        input_name = dialogView.findViewById(R.id.editt_styleName);
        builder.setView(dialogView);
        saveDialog = builder.create();
        Objects.requireNonNull(saveDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the dialog closes only through save or discard.
        saveDialog.setCancelable(false);
        input_name.setText(zkrafaStyle.name);
        input_name.addTextChangedListener(new TextWatcher() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence edit_text, int start, int before, int count) {
                // The counter shows the length out of 20 and turns red from 20 on, so typing the
                // 20th character shows "20/20" in red. The 20-character LengthFilter is installed
                // on each change, so the name set before the watcher was added is not trimmed by
                // it.
                String count_name = String.valueOf(input_name.length());
                lengthText.setText(count_name + "/20");
                lengthText.setTextColor(getResources().getColor(R.color.txt_long));
                input_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

                if (edit_text.length() >= 20) {
                    lengthText.setTextColor(getResources().getColor(R.color.red));

                } else {
                    lengthText.setTextColor(getResources().getColor(R.color.txt_long));

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {


            }


        });


        discard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDialog.cancel();
                if (listener != null) {
                    listener.onSaveResult(false);
                }
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(input_name.getText().toString())) {
                    AppUtils.showToast(context, getResources().getString(R.string.InterNamezkhrafa));
                } else {
                    // Text still being edited is committed to currentItems first.
                    if (editing) {
                        setEditMode(false);
                    }
                    // model is the same object as zkrafaStyle, so the fields set here are what the
                    // database call receives.
                    final ZkhrafaList model = zkrafaStyle;
                    model.setCategory(mode);
                    model.setName(input_name.getText().toString());
                    model.setChars(currentItems);
                    model.setLocalInt(0);
                    model.setVisibleInt(1);

                    // An existing style replaces its stored entry; a new style is inserted as a
                    // new entry.
                    if (!isNew) {
                        DbManager.getNamedInstance(
                                context, "infoUser.db")
                                .replaceZkrafaEntry(zkrafaStyle);

                    } else {
                        DbManager.getNamedInstance(
                                context, "infoUser.db")
                                .insertZkrafa(zkrafaStyle);

                    }
                    AppUtils.showToast(context, getResources().getString(R.string.saveDone));
                    saveDialog.dismiss();
                    if (listener != null) {
                        listener.onSaveResult(true);
                    }
                }
            }
        });
        saveDialog.show();

    }
}
