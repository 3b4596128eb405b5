package com.dorlalin.fytv;

import androidx.fragment.app.Fragment;

/**
 * MainActivity's back handling returns from this fragment to LiveFragment. Nothing creates it yet.
 */
public class SportsFragment extends Fragment {
}
