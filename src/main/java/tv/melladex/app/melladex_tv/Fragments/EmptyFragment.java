/*
 * Inflates R.layout.fragment_empty and does nothing else: it reads no arguments, holds no state
 * and binds no data.
 */
package tv.melladex.app.melladex_tv.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import tv.melladex.app.melladex_tv.R;

public class EmptyFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_empty, container, false);
    }
}
