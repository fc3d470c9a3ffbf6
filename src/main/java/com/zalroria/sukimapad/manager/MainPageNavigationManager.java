/*
 * Manages a fixed set of main-page fragments in one container, each tagged with its class simple
 * name. initFragment reuses a fragment found by tag and creates the missing ones by reflection.
 * setFragmentShowOrHide then shows the fragment whose class name matches the tag and hides the
 * rest. Both commit synchronously with commitNow.
 */
package com.zalroria.sukimapad.manager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import java.util.List;

public class MainPageNavigationManager {

    private final FragmentManager fragmentManager;
    private final Class<?>[] fragmentClasses;

    public MainPageNavigationManager(FragmentManager fragmentManager, Class<?>[] fragmentClasses) {
        this.fragmentManager = fragmentManager;
        this.fragmentClasses = fragmentClasses;
    }

    public void initFragment(int containerViewId) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        try {
            for (Class<?> fragmentClass : fragmentClasses) {
                Fragment fragment = fragmentManager.findFragmentByTag(fragmentClass.getSimpleName());

                if (fragment != null) {
                    if (!fragment.isAdded()) {
                        fragmentTransaction.add(containerViewId, fragment, fragment.getClass().getSimpleName());
                    }
                } else {
                    // newInstance needs an accessible no-argument constructor; if it fails, the
                    // loop stops and only the fragments already queued are committed.
                    fragmentTransaction.add(containerViewId, (Fragment) fragmentClass.newInstance(), fragmentClass.getSimpleName());
                }
            }
        } catch (IllegalAccessException | InstantiationException ignored) {
        }
        fragmentTransaction.commitNow();
    }

    public void setFragmentShowOrHide(String tag) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        List<Fragment> fragments = fragmentManager.getFragments();

        for (Fragment fragment : fragments) {
            // Matches on the class simple name, so the tag must equal the one initFragment used.
            if (fragment.getClass().getSimpleName().equals(tag)) {
                fragmentTransaction.show(fragment);
                // Only the shown fragment may reach RESUMED; hidden ones are held at STARTED.
                fragmentTransaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            } else {
                fragmentTransaction.hide(fragment);
                fragmentTransaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
            }
        }

        fragmentTransaction.commitNow();
    }
}
