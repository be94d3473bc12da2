/*
 * Shows one fragment at a time inside a container, in two independent ways. An instance attaches a
 * fixed list of fragments up front and toggles them by list index through hideAll and
 * showFragment. The static switchTo instead looks fragments up by their class-name tag, creates
 * them by reflection on first use, and tracks the visible one in a static field.
 */
package app.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class FragmentSwitcher {
    private FragmentManager fragmentManager;                                  //管理fragment的大管家
    private int containerId;                                                  //容器id
    private List<Fragment> fragments;                                         //要加去碎片集合

    /**
     * Static and shared by every instance and activity, so switchTo hides whichever fragment was
     * shown last, as long as it belongs to the same fragment manager.
     */
    private static Fragment currentFragment;

    public FragmentSwitcher(FragmentManager fragmentManager, int containerId, List<Fragment> fragments) {

        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.fragments = fragments;

        // The fragments must already be instantiated; all of them are attached here in one
        // transaction, so showFragment only has to show or hide them later.
        addAllFragments(); //已经实例化了所有的fragment,当前让所有的fragment都加去到fragmentManager管理
    }

    private static FragmentSwitcher instance;

    public static FragmentSwitcher create(FragmentManager fragmentManager, int containerId, List<Fragment> fragments) {
        instance = new FragmentSwitcher(fragmentManager, containerId, fragments);
        return instance;
    }

    private void addAllFragments() {

        FragmentTransaction ft = fragmentManager.beginTransaction();  //启动一个事务

        for (Fragment fragment : fragments) {
            // Added without a tag, so switchTo, which looks fragments up by class-name tag, does
            // not find these.
            ft.add(containerId, fragment);
        }

        ft.commitAllowingStateLoss(); //一次性提交所有的添加
    }


    public static void switchTo(FragmentActivity activity, int containerId, String fragmentClassName) {

        FragmentManager fragmentManager = activity.getSupportFragmentManager(); //管理fragment的大管家
        FragmentTransaction ft = fragmentManager.beginTransaction();

        if (currentFragment != null && currentFragment.getFragmentManager() == fragmentManager) {
            ft.hide(currentFragment);
        }

        // The class name is both the tag and the class to load: a first call for
        // "com.x.FooFragment" creates and adds it, and later calls just show that same instance.
        currentFragment = fragmentManager.findFragmentByTag(fragmentClassName);  //防止重复加去，先去找找，找得到就显示

        if (currentFragment != null) {

            ft.show(currentFragment);

        } else {  //没有找得到就加去

            try {
                // Needs a public no-argument constructor; if loading or instantiation fails, the
                // trace is printed, currentFragment stays null and the commit carries only the
                // hide.
                currentFragment = (Fragment) Class.forName(fragmentClassName).newInstance();
                ft.add(containerId, currentFragment, fragmentClassName);

            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

        }

        ft.commitAllowingStateLoss();

    }


    public void hideAll() {
        FragmentTransaction ft = fragmentManager.beginTransaction();

        for (Fragment fragment : fragments) {
            ft.hide(fragment);
        }

        ft.commitAllowingStateLoss();
    }

    public void showFragment(int index) {
        // hideAll commits its own transaction first; index must lie within the list or get throws
        // IndexOutOfBoundsException.
        hideAll();

        FragmentTransaction fm = fragmentManager.beginTransaction();

        Fragment fragment = fragments.get(index);
        fm.show(fragment);

        fm.commitAllowingStateLoss();
    }

}
