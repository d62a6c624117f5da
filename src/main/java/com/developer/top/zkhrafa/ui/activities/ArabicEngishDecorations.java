/*
 * Shows decorated versions of a text in Arabic or English mode, chosen by an integer extra in the
 * launching intent, and lets the user filter them by favourite state. The mode setup loads the
 * source entries from the database, reverses them and builds a list of decorated matches that
 * pairs with them index for index. refreshList then derives the displayed pair of lists for the
 * active star filter and hands them to the adapter. Each edit in the search box re-decorates every
 * entry, and an empty box falls back to a sample text. Check changes remove rows that no longer
 * fit the active filter.
 */
package com.developer.top.zkhrafa.ui.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CardAdapter;
import app.listener.OnItemStateListener;
import app.model.ZkhrafaList;

import com.developer.top.zkhrafa.R;
import com.developer.top.zkhrafa.utils.AdsManager;
import com.developer.top.zkhrafa.utils.AppConstants;
import com.developer.top.zkhrafa.utils.CharSets;
import com.developer.top.zkhrafa.utils.DbManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ArabicEngishDecorations extends AppCompatActivity implements View.OnClickListener, OnItemStateListener {

    RecyclerView recyclerView;
    /**
     * Source entries, after reversal, and their decorated forms; position i in one list belongs to
     * position i in the other, and showChecked and showUnchecked rely on that pairing.
     */
    List<ZkhrafaList> allItems = new ArrayList<>();
    List<ZkhrafaList> matchedItems = new ArrayList<>();
    Context context;
    EditText editText;
    RelativeLayout deleteLayout;
    CardView checkedCard, borderCard;
    ImageView imgChecked, imgBorder;
    AdsManager adManager;
    CardAdapter adapter;
    /**
     * The pair currently given to the adapter; each filter pass rebuilds or replaces it, and
     * onItemStateChanged shortens it in place.
     */
    private List<ZkhrafaList> selectedItems = new ArrayList<>();
    private List<ZkhrafaList> selectedMatches = new ArrayList<>();
    /**
     * View id of the active filter card. onClick is registered only on the two star cards, so once
     * one is tapped this default full-list value is not restored.
     */
    private int selectedFilter = R.id.ic_stars;

    private void setupClearButton() {
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the box fires the watcher installed by the mode setup, which then shows
                // decorations of the sample text again.
                editText.getText().clear();
                editText.setText("");
            }
        });
    }

    private void setupAds() {
        adManager.loadAdmobInterstitial(context);
        adManager.loadBannerAd(findViewById(R.id.lay_smart_banner_admob));
    }

    /**
     * Recomputes selectedItems and selectedMatches for selectedFilter and restyles the two filter
     * cards so the active one is raised, white and has a bold icon. It then pushes the pair to the
     * adapter. The empty message is hidden first and shown again only when the resulting match
     * list is empty, for example under the checked filter with no favourites.
     */
    @SuppressLint("NonConstantResourceId")
    private void refreshList() {
        hideEmptyMessage();
        switch (selectedFilter) {
            case R.id.ic_stars:
                showAll();
                break;
            case R.id.ic_star_checked:
                checkedCard.setCardElevation(15f);
                checkedCard.setCardBackgroundColor(context.getResources().getColor(R.color.white));
                borderCard.setCardElevation(0f);
                borderCard.setCardBackgroundColor(context.getResources().getColor(R.color.white_star));
                imgBorder.setImageResource(R.drawable.ic_star_border_opacity);
                imgChecked.setImageResource(R.drawable.ic_star_bold);
                showChecked();
                break;
            case R.id.ic_star_border:
                checkedCard.setCardElevation(0f);
                checkedCard.setCardBackgroundColor(context.getResources().getColor(R.color.white_star));
                borderCard.setCardElevation(15f);
                borderCard.setCardBackgroundColor(context.getResources().getColor(R.color.white));
                imgBorder.setImageResource(R.drawable.ic_star_border_bold);
                imgChecked.setImageResource(R.drawable.ic_star_checkedd);
                showUnchecked();
                break;
        }

        // The adapter is still null on the first call from the mode setup, which runs this only to
        // fill the lists the adapter is then built from.
        if (adapter != null) {
            adapter.updateItems(selectedItems, selectedMatches);
        }
        if (selectedMatches == null || selectedMatches.size() <= 0) {
            showEmptyMessage();
        }
    }

    private void clearLists() {
        if (selectedMatches != null && selectedItems != null) {
            matchedItems.clear();
            selectedItems.clear();
        }
    }

    /**
     * Hides the soft keyboard in two ways: by setting the window's input mode and by asking the
     * input method manager directly, using the decor view's window token.
     */
    private void hideKeyboard() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void hideEmptyMessage() {
        findViewById(R.id.tv_empty_message).setVisibility(View.GONE);
    }

    /**
     * Only the two star cards send clicks to onClick; the card and image fields below are those
     * same views, which refreshList restyles.
     */
    private void bindViews() {
        findViewById(R.id.ic_star_checked).setOnClickListener(this);
        findViewById(R.id.ic_star_border).setOnClickListener(this);

        editText = findViewById(R.id.editText);
        deleteLayout = findViewById(R.id.lay_delete_edittext);
        checkedCard = findViewById(R.id.ic_star_checked);
        borderCard = findViewById(R.id.ic_star_border);
        imgChecked = findViewById(R.id.img_checked);
        imgBorder = findViewById(R.id.img_border);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void setupArabicSearch() {
        editText.setHint(getString(R.string.akhrafa_text_arabic));
        String txtforList = getString(R.string.akhrafa_text_arabic_inList);
        allItems = CharSets.getArabicDecorations(context);
        Log.e("ListArabic.size ", " = " + allItems.size());
        if (allItems.size() <= 0) {
            // Nothing loaded yet: force a fresh database copy and read again
            DbManager.setDataInserted(context, true);
            DbManager.getNamedInstance(context, "infoUser.db").seedDataIfNeeded();
            allItems = CharSets.getArabicDecorations(context);
            Log.e("ListArabic.size<=0 ", " = " + allItems.size());
        }
        // Reversal happens before decorating, so matchedItems is computed from the entries in the
        // order they are shown.
        Collections.reverse(allItems);
        // The first matches come from a fixed sample string, not from the empty search box.
        matchedItems = CharSets.decorateArabic(txtforList, allItems);
        refreshList();

        // Built from the lists refreshList just selected. The activity is passed in and also
        // registered as the check listener, so onItemStateChanged receives toggles.
        adapter = new CardAdapter(selectedItems, selectedMatches, this);
        recyclerView.setAdapter(adapter);
        adapter.setCheckListener(this);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence query, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editText.getText().toString();
                // An empty box falls back to the sample text, so clearing the search shows the
                // initial decorations instead of an empty list.
                if (TextUtils.isEmpty(text) || text.equalsIgnoreCase("")) {
                    text = getString(R.string.akhrafa_text_arabic_inList);

                }
                // Every entry is re-decorated, and the filter pass that follows reapplies the
                // favourite selection to the new matches, so the current star filter survives
                // typing.
                matchedItems = CharSets.decorateArabic(text, allItems);
                selectedMatches = matchedItems;
                refreshList();
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
        setupClearButton();
    }

    /**
     * Same flow as the Arabic setup, using the English hint, sample text, entry source and
     * decorator.
     */
    private void setupEnglishSearch() {
        editText.setHint(getString(R.string.text_here));
        String textForList = getString(R.string.text_zkhrafa_En);
        allItems = CharSets.getEnglishDecorations(context);
        Log.e("ListEnglish.size ", " = " + allItems.size());
        if (allItems.size() <= 0) {
            // Nothing loaded yet: force a fresh database copy and read again
            DbManager.setDataInserted(context, true);
            DbManager.getNamedInstance(context, "infoUser.db").seedDataIfNeeded();
            allItems = CharSets.getEnglishDecorations(context);
            Log.e("ListEnglish.size<=0 ", " = " + allItems.size());
        }
        Collections.reverse(allItems);
        matchedItems = CharSets.decorateEnglish(textForList, allItems);
        refreshList();

        adapter = new CardAdapter(selectedItems, selectedMatches, this);
        recyclerView.setAdapter(adapter);
        adapter.setCheckListener(this);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editText.getText().toString();
                if (TextUtils.isEmpty(text) || text.equalsIgnoreCase("")) {
                    text = getString(R.string.text_zkhrafa_En);
                }
                matchedItems = CharSets.decorateEnglish(text, allItems);
                recyclerView.setAdapter(adapter);
                refreshList();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
        setupClearButton();
    }

    private void showEmptyMessage() {
        findViewById(R.id.tv_empty_message).setVisibility(View.VISIBLE);
    }

    /**
     * Binds views, starts ad loading and hides the keyboard. onCreate calls this before any mode
     * setup, so recyclerView exists when the adapter is attached.
     */
    @SuppressLint("ClickableViewAccessibility")
    protected void initialize() {
        bindViews();
        setupAds();
        hideKeyboard();
        // Returning false leaves the touch unconsumed, so scrolling and item taps still work while
        // the keyboard is dismissed.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                try {
                    hideKeyboard();
                } catch (Exception ex) {
                    Log.e("touch RecyclerView", "" + ex.getMessage());
                }
                return false;
            }
        });
    }

    /**
     * Assigns the full lists by reference, so selectedItems then refers to the same list object as
     * allItems.
     */
    public void showAll() {
        selectedItems = allItems;
        selectedMatches = matchedItems;
        if (adapter != null) {
            adapter.updateItems(allItems, matchedItems);
        }
    }

    /**
     * Keeps entries whose favorite flag is set, together with the match at the same index, so
     * matchedItems must be at least as long as allItems. For example, with favourites at positions
     * 0 and 3, both new lists hold the items from positions 0 and 3.
     */
    public void showChecked() {
        selectedItems = new ArrayList<>();
        selectedMatches = new ArrayList<>();
        for (int i = 0; i < allItems.size(); i++) {
            ZkhrafaList text = allItems.get(i);
            if (text.favorite) {
                selectedItems.add(text);
                selectedMatches.add(matchedItems.get(i));
            }
        }
        adapter.updateItems(selectedItems, selectedMatches);
    }

    /**
     * Mirror of showChecked for entries not marked favourite.
     */
    public void showUnchecked() {
        selectedItems = new ArrayList<>();
        selectedMatches = new ArrayList<>();
        for (int i = 0; i < allItems.size(); i++) {
            ZkhrafaList text = allItems.get(i);
            if (!text.favorite) {
                selectedItems.add(text);
                selectedMatches.add(matchedItems.get(i));
            }
        }
        adapter.updateItems(selectedItems, selectedMatches);
    }

    /**
     * Removes a row only when its new state no longer fits the active filter, for example
     * unchecking a row under the checked filter; under the full-list filter nothing is removed.
     * Both lists lose the same position so they stay paired.
     */
    @Override
    public void onItemStateChanged(boolean isChecked, int position) {
        if ((selectedFilter == R.id.ic_star_checked && !isChecked) ||
                (selectedFilter == R.id.ic_star_border && isChecked)) {
            selectedItems.remove(position);
            selectedMatches.remove(position);
            // The refresh is posted so it runs after the current callback returns, not while the
            // list may be laying out or binding.
            recyclerView.post(new Runnable() {
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });

        }
    }

    @Override
    public void onClick(View view) {
        // The tapped card's id becomes the filter; the adapter is told first, then the lists are
        // rebuilt.
        selectedFilter = view.getId();
        adapter.onPositionChanged(selectedFilter);
        refreshList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detales_activity);
        context = this;
        adManager = new AdsManager(context);
        initialize();
        // 1 selects Arabic and 2 selects English, as sent by the main screen. A missing extra
        // gives 0, and then no list or adapter is set up.
        int selectedMode = getIntent().getIntExtra(AppConstants.idKey, 0);
        switch (selectedMode) {
            case 1:
                setupArabicSearch();
                break;
            case 2:
                setupEnglishSearch();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearLists();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
