/*
 * Lists the user's saved decorations from infoUser.db, with a delete path and a button that
 * requests a reward prompt. onResume reloads the list from DbManager.searchZkrafa using flags read
 * from the launching intent, hands it to ZkhrafaAdapter and toggles an empty-state view. Tapping a
 * row opens AddZkrafaActivity with that item. A long press asks for confirmation, then deletes the
 * row from the database by id and removes it from the list. The floating button asks AdsManager
 * for a reward prompt only when a network is available.
 */
package com.developer.top.zkhrafa.ui.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ZkhrafaAdapter;
import app.listener.OnItemInteractionListener;
import app.model.ZkhrafaList;

import com.developer.top.zkhrafa.R;
import com.developer.top.zkhrafa.utils.AdsManager;
import com.developer.top.zkhrafa.utils.AppUtils;
import com.developer.top.zkhrafa.utils.DbManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ZkrafaListActivity extends AppCompatActivity {
    private Context context;
    private ZkhrafaAdapter adapter;
    private List<ZkhrafaList> zkrafaItems;
    RecyclerView recyclerView;
    AdsManager adManager;
    /**
     * Search flags passed to searchZkrafa; showFavorites is always false, and the other two are
     * always set to the same value.
     */
    boolean showArabic, showFavorites, showEnglish;

    private void initAds(Context context) {
        adManager = new AdsManager(context);
        adManager.loadBannerAd(findViewById(R.id.lay_smart_banner_admob));
    }

    private void hideEmptyView() {
        findViewById(R.id.activity_none).setVisibility(View.GONE);
    }

    /**
     * Only an IS_FAVORITE extra of exactly 0 turns both language flags off. A missing extra reads
     * as -1 and, like any other value, turns both on.
     */
    private void readIntentFlags() {
        if (getIntent().getIntExtra("IS_FAVORITE", -1) == 0) {
            showArabic = false;
            showEnglish = false;
        } else {
            showArabic = true;
            showEnglish = true;
        }
        showFavorites = false;
    }

    private void showEmptyView() {
        findViewById(R.id.activity_none).setVisibility(View.VISIBLE);
    }

    /**
     * An empty list shows the activity_none view and anything else hides it; this runs after each
     * reload and after each confirmed delete.
     */
    public void updateEmptyState(List<ZkhrafaList> zkrafaList) {
        if (zkrafaList.size() <= 0) {
            showEmptyView();
        } else {
            hideEmptyView();

        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        // Only the database row behind the pressed position is deleted here; zkrafaItems and the
        // adapter are not changed.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
        switch (item.getItemId()) {
            case R.id.context_menu_delete:
                DbManager.getNamedInstance(context, "infoUser.db")
                        .deleteZkrafaById(zkrafaItems.get(info.position).id);
                return true;
            default:
                return super.onContextItemSelected(item);
        }

    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zkrafa_list);
        this.context = this;
        // Ads and intent flags are set up first; readIntentFlags must run before onResume, which
        // uses the flags for the first load.
        initAds(this);
        readIntentFlags();
        Toolbar toolbar = findViewById(R.id.tb_myzkhrafa);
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

        //addFloat
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the reward prompt only when a network is available; otherwise a toast
                // asks the user to connect. The AdsManager is created on demand if none exists.
                if (AdsManager.isNetworkAvailable(context)) {
                    if (adManager == null) {
                        adManager = new AdsManager(context);
                    }
                    adManager.requestRewardPrompt(ZkrafaListActivity.this);

                } else
                    AppUtils.showToast(context, getResources().getString(R.string.connect_WiFi));

            }
        });

        zkrafaItems = new ArrayList<>();
        recyclerView = findViewById(R.id.rec_zkrafa_list);
        final GridLayoutManager layoutManager = new GridLayoutManager(context, 1, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with an empty list, and onResume supplies the real data.
        adapter = new ZkhrafaAdapter(context, zkrafaItems, recyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        // The reversed, stack-from-end layout fills from the bottom up, so the last item in
        // zkrafaItems appears at the top.
        mLayoutManager.setReverseLayout(true);
        mLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new OnItemInteractionListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(ZkrafaListActivity.this, AddZkrafaActivity.class);
                // Passes false under the new_zhrafa key together with the tapped item, so
                // AddZkrafaActivity receives that entry.
                intent.putExtra("com.developer.top.zkhrafa.new_zhrafa", false);
                intent.putExtra("com.developer.top.zkhrafa.zhrafa", zkrafaItems.get(position));
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ZkrafaListActivity.this);
                // Not cancelable, so the user must choose delete or cancel.
                builder.setCancelable(false);
                builder.setMessage("هل تريد حدف الزخرفة");
                builder.setPositiveButton("حذف", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The id is read before the item leaves the list. notifyItemRemoved then
                        // animates out only that row, and the empty state is checked again; for
                        // example, deleting the only item shows the empty view.
                        DbManager.getNamedInstance(context,
                                "infoUser.db").deleteZkrafaById(zkrafaItems.get(position).id);
                        zkrafaItems.remove(position);
                        adapter.notifyItemRemoved(position);
                        updateEmptyState(zkrafaItems);
                    }
                });
                builder.setNegativeButton("الغاء", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Adds a single Delete entry, whose id onContextItemSelected handles.
        menu.add(0, R.id.context_menu_delete, 0, "Delete");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including on return from AddZkrafaActivity, and replaces the
        // field with the new list before it goes to the adapter.
        zkrafaItems = DbManager.getNamedInstance(context,
                "infoUser.db").searchZkrafa(
                showFavorites,
                showArabic,
                showEnglish);

        adapter.setItems(zkrafaItems);
        updateEmptyState(zkrafaItems);
    }

}
