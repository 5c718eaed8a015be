/*
 * A bottom sheet showing two texts from its arguments. opanActivity packs the tracking text, and
 * the express name and number joined into one string, into a Bundle. It then shows the sheet under
 * the tag "logistics". onCreateView reads both back into their views.
 */
package com.lanvilix.zhenlian.module.working.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lanvilix.zhenlian.R;

/**
 * A shipment's tracking, shown in a bottom sheet: the express company and number over the tracking
 * text.
 */
public class LogisticsInfoFragment extends BottomSheetDialogFragment {

    public static void opanActivity(Activity activity, String logistics, String expressName, String expressNumber) {
        LogisticsInfoFragment fragment = new LogisticsInfoFragment();
        Bundle args = new Bundle();
        args.putString("logistics", logistics);
        // Joined with a space. With Java string joining, a null name gives "null 123".
        args.putString("express", expressName + " " + expressNumber);
        fragment.setArguments(args);
        // The activity must be a FragmentActivity, or this cast throws ClassCastException.
        fragment.show(((FragmentActivity) activity).getSupportFragmentManager(), "logistics");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_logistics_info, container, false);
        ((TextView) view.findViewById(R.id.tv_express)).setText(getArguments().getString("express"));
        ((TextView) view.findViewById(R.id.tv_logistics)).setText(getArguments().getString("logistics"));
        return view;
    }
}
