/*
 * Shows shape categories as swipeable tabs. Categories are read from DbManager, and each one
 * becomes a ManagerListFragment keyed by the category id and titled with its text. The TabLayout
 * mirrors the ViewPager's pages. The toolbar's back arrow and the home item close the screen, and
 * the options menu opens FavoriteShapes.
 */
package com.developer.top.zkhrafa.ui.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.adapter.FragmentTabAdapter;
import app.model.IdTextPair;
import app.fragment.ManagerListFragment;

import com.developer.top.zkhrafa.R;
import com.developer.top.zkhrafa.utils.DbManager;
import com.google.android.material.tabs.TabLayout;

import java.util.List;
import java.util.Objects;

@SuppressLint("Registered")
public class ShapsCatogery extends AppCompatActivity {
    List<IdTextPair> categories;
    Context context;
    Activity activity;

    /**
     * Builds one page per category in list order, so tab i matches categories.get(i), and an empty
     * category list gives a pager with no pages. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only
     * the visible page resumed, while neighbouring pages stay only started.
     */
    private void setupPager(Context context, ViewPager pager) {
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Replaces the stored category list each time the pager is set up.
        categories = DbManager.getInstance(context).getShapeCategories();
        for (IdTextPair category : categories) {
            adapter.addFragment(ManagerListFragment.newInstance(category.id), category.text);
        }
        pager.setAdapter(adapter);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.material_design_tabs);
        activity = this;
        this.context = this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // Throws NullPointerException right here if setSupportActionBar left no action bar, before
        // the up arrow is configured.
        Objects.requireNonNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setTitle(this.getResources().getString(R.string.al_shaps));
        toolbar.setTitleTextColor(this.getResources().getColor(R.color.white));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ViewPager viewPager = findViewById(R.id.viewpager);
        setupPager(this.context, viewPager);
        TabLayout tabLayout = findViewById(R.id.tabs);
        // The adapter must already be attached, because setupWithViewPager takes the tab count and
        // tab titles from the adapter's page titles at this moment.
        tabLayout.setupWithViewPager(viewPager);
        // Keeps the keyboard closed when the screen opens; a failure here is only logged, so the
        // screen still opens.
        try {
            activity.getWindow()
                    .setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        } catch (Exception ignored) {
            Log.e("errorShapsCatogery", "ignored = " + ignored.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_shapes, menu);
        return true;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Favorite opens FavoriteShapes on top of this screen, home closes it, and any other item
        // falls through to the superclass.
        switch (id) {
            case R.id.menu_favorite:
                startActivity(new Intent(context, FavoriteShapes.class));
                return true;
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
