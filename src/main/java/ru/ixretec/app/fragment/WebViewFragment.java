/*
 * Builds a bare WebView as the fragment's whole view and loads the URL from the "url" argument.
 * Both arguments are read from getArguments, so the fragment must be created with a Bundle.
 */
package ru.ixretec.app.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Shows the page given by the "url" argument. With "disable_elevation" the action bar loses its
 * shadow.
 */
public class WebViewFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        webView.loadUrl(getArguments().getString("url"));

        // setElevation on the action bar exists from API 21, hence the version check. On older
        // devices the flag has no effect.
        if (getArguments().getBoolean("disable_elevation") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ((ActionBarActivity) getActivity()).getSupportActionBar().setElevation(0);
        }

        return webView;
    }
}
