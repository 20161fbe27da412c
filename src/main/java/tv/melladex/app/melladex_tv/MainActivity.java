/*
 * Hosts the app's screens in R.id.frame under a custom toolbar and a drawer with two menus. A tap
 * on the drawer's upper list maps its position to a fragment. The lower list and the toolbar's
 * account icon both open AccountFragment. Each of these switches goes through the static
 * gotoFragment, which adds a back-stack entry. onCreate stores this activity in the static context
 * and fragmentManager2 before wiring the views, so other classes can navigate once an instance
 * exists. firstFragment picks the opening screen from the launching intent.
 */
package tv.melladex.app.melladex_tv;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tv.melladex.app.melladex_tv.Fragments.AccountFragment;
import tv.melladex.app.melladex_tv.Fragments.AppsFragment;
import tv.melladex.app.melladex_tv.Fragments.CategoriesFragment;
import tv.melladex.app.melladex_tv.Fragments.ContactFragment;
import tv.melladex.app.melladex_tv.Fragments.FavoriteFragment;
import tv.melladex.app.melladex_tv.Fragments.MainFragment;
import tv.melladex.app.melladex_tv.Fragments.TutorialsFragment;
import tv.melladex.app.melladex_tv.data.NavigationViewAdapter;
import tv.melladex.app.melladex_tv.data.NavigationViewAdapterBottom;
import tv.melladex.app.melladex_tv.data.RecyclerTouchListener;
import tv.melladex.app.melladex_tv.models.MenuModel;

/**
 * Home screen: a toolbar, the side menu and R.id.frame, where the chosen screen is shown. The
 * first screen follows the "from_chan_cat" and "redirect" extras; MainFragment otherwise.
 */
public class MainActivity extends BasicActivity {
    // The activity itself, so adapters can start activities through it.
    public static Context context;
    public DrawerLayout drawerLayout;
    /**
     * Rows of the upper drawer list. The index of each row is the position that the click switch
     * below maps to a fragment.
     */
    public ArrayList<MenuModel> menuList;
    public ArrayList<MenuModel> menuListBottom;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each new MainActivity overwrites this static value with itself.
        context = this;

        // fragmentManager2 is static, so gotoFragment can reach it; fragmentManager serves
        // BasicActivity.startFragmentt.
        fragmentManager2 = getSupportFragmentManager();
        fragmentManager = getSupportFragmentManager();

        login_check();

        //the action bar and navigation menu
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in title is hidden. The visible title is the R.id.toolbar_title text that each
        // fragment sets when its view is created.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        drawerLayout = findViewById(R.id.drawer_layout);

        ImageView hamIcon = findViewById(R.id.hamIcon);
        hamIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });

        ImageView account = findViewById(R.id.account);
        account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same screen as the single item of the drawer's lower list.
                gotoFragment(new AccountFragment());
            }
        });

        // The order of the items is the order of the positions handled in the click listener.
        menuList = new ArrayList<>();
        menuList.add(new MenuModel("Kanallar", R.drawable.axis));
        menuList.add(new MenuModel("Kateqoriyalar", R.drawable.axis));
        menuList.add(new MenuModel("Sevimli kanallar", R.drawable.fav_menu));
        menuList.add(new MenuModel("Tətbiqlər", R.drawable.axis));
        menuList.add(new MenuModel("Təlimatlar", R.drawable.axis));
        menuList.add(new MenuModel("Əlaqə", R.drawable.axis));

        RecyclerView navList = findViewById(R.id.nav_list);
        navList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter only draws the rows. Clicks come from the touch listener added next, which
        // reports adapter positions.
        navList.setAdapter(new NavigationViewAdapter(this, menuList));
        navList.addOnItemTouchListener(new RecyclerTouchListener(this, navList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Positions 0 to 5 match the menuList indices. Any other position, for example -1
                // from RecyclerView.NO_POSITION, opens nothing, but the drawer still closes.
                switch (position) {
                    case 0:
                        gotoFragment(new MainFragment());
                        break;
                    case 1:
                        gotoFragment(new CategoriesFragment());
                        break;
                    case 2:
                        gotoFragment(new FavoriteFragment());
                        break;
                    case 3:
                        gotoFragment(new AppsFragment());
                        break;
                    case 4:
                        gotoFragment(new TutorialsFragment());
                        break;
                    case 5:
                        gotoFragment(new ContactFragment());
                        break;
                }
                // Runs after the switch for every position, so the drawer closes even when no
                // fragment was opened.
                drawerLayout.closeDrawer(GravityCompat.START);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // A separate one-row list for the drawer's lower part. Its handler ignores the position
        // because there is only one item.
        menuListBottom = new ArrayList<>();
        menuListBottom.add(new MenuModel("Hesab", R.drawable.axis));

        RecyclerView navListBottom = findViewById(R.id.nav_list_bottom);
        navListBottom.setLayoutManager(new LinearLayoutManager(this));
        navListBottom.setAdapter(new NavigationViewAdapterBottom(this, menuListBottom));
        navListBottom.addOnItemTouchListener(new RecyclerTouchListener(this, navListBottom, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Any position here opens the account screen.
                gotoFragment(new AccountFragment());
                drawerLayout.closeDrawer(GravityCompat.START);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // The first screen is not put on the back stack, so Back from it leaves the activity.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, firstFragment()).commit();
    }

    /**
     * "from_chan_cat" back or back_from_epg: categories; fav: favourites. "redirect" app or
     * tutorials: the list ViewActivity came from. Anything else: the main channel list.
     */
    public Fragment firstFragment() {
        // getIntent is the intent that started this instance, for example the one ViewActivity's
        // Back sends with a "redirect" extra.
        Intent i = getIntent();
        String from = i.getStringExtra("from_chan_cat");
        String redirect = i.getStringExtra("redirect");
        // "from_chan_cat" is checked before "redirect". An intent with from_chan_cat=fav and
        // redirect=app therefore opens FavoriteFragment.
        if ("back".equals(from) || "back_from_epg".equals(from)) {
            return new CategoriesFragment();
        }
        if ("fav".equals(from)) {
            return new FavoriteFragment();
        }
        if ("app".equals(redirect)) {
            return new AppsFragment();
        }
        if ("tutorials".equals(redirect)) {
            return new TutorialsFragment();
        }
        return new MainFragment();
    }

    /**
     * Static entry for other classes. Any exception is swallowed, so a failed transaction leaves
     * the current fragment in place without notice.
     */
    public static void gotoFragment(Fragment fragment) {
        // Each call adds a back-stack entry, so Back returns to the previous screen. Picking the
        // same menu item twice stacks two copies.
        try {
            // commitAllowingStateLoss lets the switch run even after the activity's state has been
            // saved. In that case the change can be lost if the activity is then recreated.
            fragmentManager2
                    .beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .replace(R.id.frame, fragment)
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }
}
