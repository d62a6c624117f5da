/*
 * Lists the favourite shapes read from the database in a RecyclerView, through an adapter that
 * takes rows of mixed types, and drops a row whenever the adapter reports a state change on it.
 */
package com.developer.top.zkhrafa.ui.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MixedAdsAdapter;
import app.listener.OnItemStateListener;

import com.developer.top.zkhrafa.R;
import com.developer.top.zkhrafa.utils.DbManager;

import java.util.List;

public class FavoriteShapes extends AppCompatActivity {

    /**
     * Typed as Object because the adapter accepts mixed row kinds; the listener below removes
     * entries from this list by index.
     */
    private List<Object> favoriteItems;
    private MixedAdsAdapter favoriteAdapter;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_shapes);
        favoriteItems = DbManager.getInstance(this).getFavoriteShapes();
        RecyclerView recyclerView = findViewById(R.id.rec_fav_shapes);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        favoriteAdapter = new MixedAdsAdapter(this, favoriteItems, recyclerView);
        recyclerView.setAdapter(favoriteAdapter);
        recyclerView.refreshDrawableState();

        favoriteAdapter.setCheckListener(new OnItemStateListener() {
            @Override
            public void onItemStateChanged(boolean isChecked, int index) {
                // Removal ignores isChecked, so any toggle on this screen takes the row out. The
                // refresh is posted so it runs after the adapter's own callback has finished.
                favoriteItems.remove(index);
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        favoriteAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    // Only sets the window to keep the soft keyboard hidden; returning false lets
                    // the list still scroll and receive taps.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                } catch (Exception ex) {
                }
                return false;
            }
        });
    }
}
