/*
 * Shows a seven-column vertical grid of strings for one category and reports the picked string to
 * an OnNameSelectedListener. newInstance stores the category in the arguments, and onCreateView
 * reads it and picks the list: 2 gives the second category, and any other value gives the default.
 * The listener is handed to the StringListAdapter only once, in onCreateView, so
 * setSelectionListener must be called before the view is created. Touching the grid hides the soft
 * keyboard.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.StringListAdapter;
import app.listener.OnNameSelectedListener;

import com.developer.top.zkhrafa.R;
import com.developer.top.zkhrafa.utils.AppUtils;

import java.util.ArrayList;
import java.util.Objects;

public class ManagerGridFragment extends Fragment {


    private Context mContext;
    /**
     * Stays 1 when there are no arguments; any value other than 2 selects the default list.
     */
    private int categoryId = 1;
    private OnNameSelectedListener selectionListener;

    private ArrayList<String> getCategoryItems() {
        return categoryId == 2 ? AppUtils.getSecondCategoryItems() : AppUtils.getDefaultCategoryItems();
    }

    public ManagerGridFragment setSelectionListener(OnNameSelectedListener listener) {
        this.selectionListener = listener;
        // Returns this so the call can be chained after newInstance.
        return this;
    }

    public static ManagerGridFragment newInstance(int index) {
        ManagerGridFragment f = new ManagerGridFragment();
        // Supply index input as an argument.
        Bundle bundle = new Bundle();
        // The key must match the one read in onCreateView.
        bundle.putInt("com.developer.top.zkhrafa.CATEGORY_ID", index);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached for onCreateView, where the layout manager and adapter use it.
        mContext = getContext();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_manager, container, false);

        Bundle args = getArguments();
        if (args != null) {
            categoryId = args.getInt("com.developer.top.zkhrafa.CATEGORY_ID", 1);
        }

        RecyclerView stringListRV = v.findViewById(R.id.recy_view_frag_managers);
        // Seven columns, scrolling vertically, not reversed.
        GridLayoutManager layoutStringListRV = new GridLayoutManager(mContext, 7, RecyclerView.VERTICAL, false);
        stringListRV.setLayoutManager(layoutStringListRV);
        StringListAdapter stringListAdapter = new StringListAdapter(mContext, getCategoryItems(), stringListRV);
        stringListRV.setAdapter(stringListAdapter);
        stringListAdapter.setClickListener(selectionListener);


        stringListRV.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("NewApi")
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                try {

                    // requireNonNull throws when the fragment has no activity, and the catch below
                    // swallows that as well.
                    AppUtils.hideKeyboard(Objects.requireNonNull(getActivity()));
                } catch (Exception e) {
                    // ignored, the touch is not consumed either way
                }
                // Returning false lets the RecyclerView still scroll and handle row clicks.
                return false;
            }
        });

        return v;
    }

}
