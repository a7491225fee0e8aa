/*
 * Placeholder fragment showing one text view; tapping it opens MainActivity and finishes the
 * current host activity. Its view is inflated and the text looked up by hand rather than bound,
 * and the click listener is attached only after the base onViewCreated has read metrics and bound
 * views.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.activity.MainActivity;

public class DummyFragment5 extends BaseFragment {

    private TextView dummyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dummy5, container, false);
        // Looked up by hand because this class declares no bound fields of its own.
        dummyText = (TextView) view.findViewById(R.id.tv_dummy);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dummyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),MainActivity.class));
                // Finishing the host means pressing back from MainActivity does not return here.
                getActivity().finish();
            }
        });
    }
}
