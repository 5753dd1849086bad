package com.pelvinex.internal;

import android.support.v4.app.Fragment;

public abstract class BaseVisaFragment extends Fragment {
}
