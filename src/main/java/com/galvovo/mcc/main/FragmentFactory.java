package com.galvovo.mcc.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Shows a tab's page in the container: each page made once and hidden while another shows. */
public class FragmentFactory {
    public enum FragmentStatus {
        None, Lend, RentLend, Account, Disvocer
    }

    public static void changeFragment(FragmentManager manager, FragmentStatus status, int containerId) {
        if (status == FragmentStatus.None) return;
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment fragment : manager.getFragments()) {
            transaction.hide(fragment);
        }
        Fragment page = manager.findFragmentByTag(status.name());
        if (page == null) {
            transaction.add(containerId, new TabFragment(), status.name());
        } else {
            transaction.show(page);
        }
        // MainActivity also changes tabs on events that arrive while it is stopped.
        transaction.commitNowAllowingStateLoss();
    }

    /** The page of one tab: shows which tab it is. */
    public static class TabFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setText(getTag());
            return view;
        }
    }
}
