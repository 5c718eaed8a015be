package com.lanvilix.zhenlian.module.patients.widget;

import androidx.fragment.app.Fragment;

/**
 * A blank page that holds the place of a tab that is switched off.
 */
public class EmptyFragment extends Fragment {
}
