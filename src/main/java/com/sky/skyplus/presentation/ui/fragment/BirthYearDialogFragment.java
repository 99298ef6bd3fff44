/*
 * Shows a dialog with a four-column grid of years, from five years before the current year back a
 * further 100, where the adapter marks the year passed in. The year travels in the arguments
 * bundle: onCreate reads it into selectedYear, onCreateView inflates and binds the views, and
 * onViewCreated then builds the list and adapter that need both. When a year is tapped, the
 * adapter calls onYearSelected, which hands the year as a String to the target fragment's
 * onActivityResult with result code 1 and closes the dialog.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sky.skyplus.R;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.BaseDialogFragment;
import unnamed.YearAdapter;

/**
 * Dialog que sirve para cambiar el año de nacimiento
 */
public class BirthYearDialogFragment extends BaseDialogFragment implements YearAdapter.OnYearSelectedListener {

    @BindView(R.id.birth_year_recyclerview)
    public RecyclerView birthYearRecycler;
    @BindView(R.id.rl_calendar_container)
    public ViewGroup calendarContainer;

    // Extras
    public static String EXTRA_BIRTH_YEAR = "birthYear";

    /**
     * Holds the Unbinder returned by ButterKnife.bind in onCreateView; calling unbind on it sets
     * the two bound view fields back to null.
     */
    public Unbinder binding;

    // Variables
    public YearAdapter yearAdapter;
    public GridLayoutManager gridLayoutManager;
    public ArrayList<String> yearList;
    public int selectedYear;
    /**
     * If Calendar reports year N, the newest year offered is N - 5 and the oldest is N - 105.
     */
    public final int yearOffset = 5;

    /**
     * The system recreates fragments through this public no-argument constructor and then restores
     * the saved arguments.
     */
    public BirthYearDialogFragment() {
    }

    /**
     * The year given here is the one the adapter marks as already chosen. It is kept in the
     * arguments, so a dialog the system makes anew (after a rotation) marks it too.
     */
    public BirthYearDialogFragment(int year) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_BIRTH_YEAR, year);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {

        // Inflar vista (BaseDialogFragment)
        View view = inflater.inflate(R.layout.fragment_dialog_birth_year, container, false);

        // Fondo transparente
        requireDialog().getWindow().setBackgroundDrawable(getContext().getDrawable(R.color.transparent));

        // Bind views
        binding = ButterKnife.bind(this, view);

        // Redondear calendario
        calendarContainer.setClipToOutline(true);
        // The outline is taken from the background drawable, so clipping to it cuts the
        // container's children to the background's shape.
        calendarContainer.setOutlineProvider(ViewOutlineProvider.BACKGROUND);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set up
        setupYearList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView and onViewCreated, so selectedYear is set before
        // setupYearList passes it to the adapter. requireArguments throws if no arguments were
        // ever set, and getInt gives 0 when the key is missing.
        selectedYear = requireArguments().getInt(EXTRA_BIRTH_YEAR);
    }

    /**
     * Configura y crea la lista para seleccionar el año de nacimiento
     */
    public final void setupYearList() {
        yearList = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        int year = (cal.get(Calendar.YEAR)) - yearOffset;

        // The bounds are inclusive, so the list holds 101 strings, newest first: for a start of N
        // - 5 it runs N - 5, N - 6, …, N - 105.
        for (int i = year; i >= year-100; i--) {
            yearList.add(Integer.toString(i));
        }
        // Four columns with vertical orientation lay the 101 years out in rows of four, giving 25
        // full rows and a last row with a single year.
        gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        birthYearRecycler.setLayoutManager(gridLayoutManager);
        // This tells the RecyclerView that changes to the adapter's content do not change its own
        // size.
        birthYearRecycler.setHasFixedSize(true);

        // Crear adaptador
        yearAdapter = new YearAdapter(this, yearList, selectedYear);
        birthYearRecycler.setAdapter(yearAdapter);
    }

    @Override
    public void onYearSelected(String year) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_BIRTH_YEAR, year);
        Intent intent = new Intent().putExtras(bundle);
        // A target fragment must already be set, because the result goes straight to its
        // onActivityResult with its request code and result code 1.
        getTargetFragment().onActivityResult(getTargetRequestCode(), 1, intent);
        dismiss();
    }
}
