/*
 * Shows one category of shapes from DbManager in a vertical list run by MixedAdsAdapter.
 * newInstance stores the category index in the arguments, and onCreateView reads it, with 0 if the
 * key is missing. It then inflates frag_manager and fills its RecyclerView through loadList.
 * Without arguments no view is built and onCreateView returns null. Touching the list hides the
 * soft keyboard without consuming the touch.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MixedAdsAdapter;

import com.developer.top.zkhrafa.R;
import com.developer.top.zkhrafa.utils.AppUtils;
import com.developer.top.zkhrafa.utils.DbManager;

import java.util.List;

public class ManagerListFragment extends Fragment {
    private Context mContext;

    @SuppressLint("ClickableViewAccessibility")
    private void loadList(View v, int index) {
      // The query runs before the view is returned, on the thread that calls onCreateView.
      List<Object> shapes = DbManager.getInstance(mContext).getShapesByCategory(index);

        RecyclerView mRecyclerView = v.findViewById(R.id.recy_view_frag_managers);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        MixedAdsAdapter mAdapter = new MixedAdsAdapter(mContext, shapes, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.refreshDrawableState();

        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("LongLogTag")
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                try {
                    AppUtils.hideKeyboard(getActivity());
                } catch (Exception e) {
                    // ignored, the touch is not consumed either way
                }
                return false;
            }
        });

    }

    public static ManagerListFragment newInstance(int index) {
        ManagerListFragment f = new ManagerListFragment();
        // Supply index input as an argument.
        Bundle args = new Bundle();
        // The key must match the one read in onCreateView.
        args.putInt("index_bundle", index);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached for loadList, which uses it for the database, the layout manager and the adapter.
        mContext = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = null;
        Bundle args = getArguments();
        if (args != null) {
            // Falls back to 0 when the key is missing from the arguments.
            int index = args.getInt("index_bundle", 0);
            Log.d("bundle___::", "" + index);

            v = inflater.inflate(R.layout.frag_manager, container, false);
            if (v != null) {
                loadList(v, index);
                return v;
            }
        }
        return null;
    }
}
