/*
 * Runs the conference's navigation drawer and swaps the content area between screens. onCreate
 * builds the drawer rows from createDrawerItems, wires list clicks and the drawer toggle, and
 * selects the schedule row on a fresh start. It then checks the one-time tutorial flag. The
 * initial choice and later taps both go through selectItem. That method instantiates the row's
 * fragment class with the row's Bundle, replaces what sits in R.id.content, checks the row, sets
 * the title and closes the drawer. The tutorial flag is kept in KeyValueStoreManager, so it
 * survives restarts.
 */
package ru.ixretec.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import ru.ixretec.app.adapter.DrawerItemAdapter;
import ru.ixretec.app.adapter.item.DrawerListItem;
import ru.ixretec.app.fragment.FavouritesFragment;
import ru.ixretec.app.fragment.OnLiveListFragment;
import ru.ixretec.app.fragment.PathInstructionsFragment;
import ru.ixretec.app.fragment.ScheduleFragment;
import ru.ixretec.app.fragment.SpeakersListFragment;
import ru.ixretec.app.manager.KeyValueStoreManager;

/**
 * Main screen. Each drawer row shows its fragment, with the row's arguments, and the row's title.
 * It opens on the schedule, and shows the tutorial once, on the very first start.
 */
public class MainActivity extends ConferenceActivity implements AdapterView.OnItemClickListener {
  /**
   * Preferences key for the tutorial flag. Once it is stored as true, the tutorial activity is not
   * started again.
   */
  private static final String TUTORIAL_SHOWN_KEY = "tutorial_shown";

  /**
   * The schedule row comes right after the image row.
   */
  private static final int SCHEDULE_POSITION = 1;

  private DrawerLayout drawerLayout;
  private ListView drawerList;
  /**
   * Kept as a field so that onPostCreate and onOptionsItemSelected reach the same toggle that was
   * registered as the drawer listener.
   */
  private ActionBarDrawerToggle drawerToggle;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_main);
    drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
    drawerList = (ListView) findViewById(R.id.drawer_list);
    drawerList.setAdapter(new DrawerItemAdapter(this, createDrawerItems()));
    drawerList.setOnItemClickListener(this);

    drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
    drawerLayout.addDrawerListener(drawerToggle);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    // Selects only on a fresh start. After recreation the fragment manager restores the last shown
    // fragment, and selecting here would replace it with the schedule.
    if (savedInstanceState == null) {
      selectItem(SCHEDULE_POSITION);
    }

    // Runs on every onCreate, recreation included. The stored flag is what limits the tutorial to
    // one start.
    showTutorialOnce();
  }


  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // Must come after the activity's own restore so the indicator matches whether the drawer is
    // open or closed.
    drawerToggle.syncState();
  }


  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Up opens and closes the drawer here.
    return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
  }


  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    selectItem(position);
  }


  private void selectItem(int position) {
    // The item is read from the list, so the position counts the image row at 0 and the schedule
    // at 1.
    DrawerListItem item = (DrawerListItem) drawerList.getItemAtPosition(position);
    // Fragment.instantiate creates the class by its name and hands over the row's Bundle as
    // arguments. Rows built with null pass no arguments.
    Fragment fragment = Fragment.instantiate(this, item.getClss().getName(), item.getArgs());

    // replace drops whichever fragment the previous selection put into R.id.content, so one drawer
    // screen is attached there at a time.
    getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
    drawerList.setItemChecked(position, true);
    setTitle(item.getStringId());
    drawerLayout.closeDrawer(drawerList);
  }


  private void showTutorialOnce() {
    KeyValueStoreManager store = KeyValueStoreManager.getInstance();

    // The flag is written before the tutorial starts, so it stays shown-once even if that screen
    // is left at once.
    if (!store.getBoolean(TUTORIAL_SHOWN_KEY)) {
      store.put(TUTORIAL_SHOWN_KEY, Boolean.TRUE);
      startActivity(new Intent(this, TutorialActivity.class));
    }
  }


  /**
   * Row order fixes the positions used elsewhere: 0 image, 1 schedule (SCHEDULE_POSITION), 2
   * favourites, 3 now, 4 soon, 5 speakers, 6 companies, 7 path instructions. Inserting a row
   * shifts every later position.
   */
  private ArrayList<DrawerListItem> createDrawerItems() {
    ArrayList<DrawerListItem> items = new ArrayList<DrawerListItem>();

    // Two fragment classes serve two rows each, and the Bundle picks the variant.
    // OnLiveListFragment gets NOW or SOON. SpeakersListFragment gets false for speakers and true
    // for companies.
    Bundle now = new Bundle();
    now.putSerializable(OnLiveListFragment.TYPE_KEY, OnLiveListFragment.TYPE.NOW);
    Bundle soon = new Bundle();
    soon.putSerializable(OnLiveListFragment.TYPE_KEY, OnLiveListFragment.TYPE.SOON);
    Bundle speakers = new Bundle();
    speakers.putBoolean(SpeakersListFragment.COMPANIES_LIST, false);
    Bundle companies = new Bundle();
    companies.putBoolean(SpeakersListFragment.COMPANIES_LIST, true);

    // Image row with no title (0), no fragment class and no arguments.
    items.add(new DrawerListItem(0, R.drawable.logo, DrawerListItem.DrawerListItemType.IMAGE, null, null));
    items.add(new DrawerListItem(R.string.schedule, R.drawable.ic_drawer_schedule, ScheduleFragment.class, null));
    items.add(new DrawerListItem(R.string.favorites, R.drawable.ic_drawer_favorites, FavouritesFragment.class, null));
    items.add(new DrawerListItem(R.string.now, R.drawable.ic_drawer_now, OnLiveListFragment.class, now));
    items.add(new DrawerListItem(R.string.soon, R.drawable.ic_drawer_soon, OnLiveListFragment.class, soon));
    items.add(new DrawerListItem(R.string.speakers, R.drawable.ic_drawer_speakers, SpeakersListFragment.class, speakers));
    items.add(new DrawerListItem(R.string.companies, R.drawable.ic_drawer_companies, SpeakersListFragment.class, companies));
    // Built without an icon, unlike the rows above. The drawer adapter reports it as a SECONDARY
    // row.
    items.add(new DrawerListItem(R.string.path_instructions, PathInstructionsFragment.class, null));

    return items;
  }
}
