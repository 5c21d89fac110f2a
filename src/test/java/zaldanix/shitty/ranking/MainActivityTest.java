/*
 * Exercises the ranking screen under Robolectric: its launch texts, the profile link each name
 * opens, and the BAN! texts it keeps adding to main_layout. start() hooks main_layout before the
 * activity starts, so every child added afterwards is recorded in bans and spawnedAt. step() then
 * drives the main looper one task at a time, so spawn and movement callbacks run in a fixed order.
 * Tests that read bans must call start() before stepping.
 */
package zaldanix.shitty.ranking;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  /**
   * bans and spawnedAt are filled together, so index i in each refers to the same view. spawnedAt
   * keeps the x and y copied at the moment of adding, because the view moves later.
   */
  private final List<TextView> bans = new ArrayList<>();
  private final List<float[]> spawnedAt = new ArrayList<>();

  /** Starts MainActivity, noting each BAN! text and its place as main_layout gets it. */
  private ActivityController<MainActivity> start() {
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
    RelativeLayout layout = controller.get().findViewById(R.id.main_layout);
    // The listener is attached after create() but before start(), so it catches texts added from
    // start() onward. The cast on the next line assumes every added child is a TextView.
    layout.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
      @Override
      public void onChildViewAdded(View parent, View child) {
        bans.add((TextView) child);
        spawnedAt.add(new float[] {child.getX(), child.getY()});
      }

      @Override
      public void onChildViewRemoved(View parent, View child) {}
    });
    return controller.start().resume().visible();
  }

  /** Runs the main looper's next tasks one at a time, its clock moving to each. */
  private static void step(int tasks) {
    for (int i = 0; i < tasks; i++) {
      shadowOf(Looper.getMainLooper()).runOneTask();
    }
  }

  @Test
  public void launcherStartsTheRankingScreen() throws Exception {
    // The launcher class comes from the manifest's launch intent rather than being named here, so
    // this also checks which activity the manifest starts.
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage("zaldanix.shitty.ranking");
    Class<? extends Activity> launcher =
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

    assertEquals("Zaldanix's Shitty Ranking", text(activity, R.id.title_text));
    assertEquals("1° Scrotum (Mental Asshole)", text(activity, R.id.winner_text));
    assertEquals("2° Dickhead", text(activity, R.id.loser_text));
    assertEquals("3° Illiterate Dung Bee", text(activity, R.id.third_text));
    assertEquals("Click the name and discover the character!", text(activity, R.id.instruction_text));
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  @Test
  public void tappingANameOpensItsProfile() {
    MainActivity activity = start().get();
    int[] names = {R.id.winner_text, R.id.loser_text, R.id.third_text};
    for (int i = 0; i < names.length; i++) {
      activity.findViewById(names[i]).performClick();
      Intent started = shadowOf(activity).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, started.getAction());
      // The suffix i + 1 pairs winner, loser and third with profile ids ending in 1, 2 and 3, in
      // that order.
      assertEquals("https://ranking.example/profile/10000" + (i + 1), started.getDataString());
    }
  }

  @Test
  public void banTextsRainOverTheRanking() {
    MainActivity activity = start().get();
    // The layout width is the bound that spawn x must stay under, minus 200.
    int width = activity.findViewById(R.id.main_layout).getWidth();
    float scaledDensity = activity.getResources().getDisplayMetrics().scaledDensity;
    step(200);

    assertTrue(bans.size() >= 3);
    for (int i = 0; i < bans.size(); i++) {
      TextView ban = bans.get(i);
      assertEquals("BAN!", ban.getText().toString());
      // Every text is expected to be added at y = -100, which is above the top edge.
      assertEquals(-100f, spawnedAt.get(i)[1], 0f);
      assertTrue(spawnedAt.get(i)[0] >= 0 && spawnedAt.get(i)[0] < width - 200);
      // Dividing the pixel size by scaledDensity turns it back into sp. For example, 60 px at a
      // scaledDensity of 2 is 30 sp, which falls inside the allowed 24 to 43.
      float sp = ban.getTextSize() / scaledDensity;
      assertTrue(sp >= 24 && sp <= 43);
      assertEquals(Color.BLACK, ban.getShadowColor());
    }
    // After 200 tasks, the first text should have moved down from its spawn row and turned
    // clockwise.
    assertTrue(bans.get(0).getY() > -100);
    assertTrue(bans.get(0).getRotation() > 0);
  }

  @Test
  @Config(qualifiers = "w150dp")
  public void aLayoutNarrowerThan200StillSpawnsBelow100() {
    start();
    step(1);
    assertFalse(bans.isEmpty());
    assertTrue(spawnedAt.get(0)[0] < 100);
  }

  @Test
  public void aBanTextTakenOutOfTheLayoutStopsMoving() {
    RelativeLayout layout = start().get().findViewById(R.id.main_layout);
    step(1);
    TextView first = bans.get(0);
    // Once the text is detached, the next 100 tasks must leave its y unchanged.
    layout.removeView(first);
    float y = first.getY();
    step(100);
    assertEquals(y, first.getY(), 0f);
  }

  @Test
  public void aBanTextIsRemovedOnceItsTimeHasPassed() throws InterruptedException {
    start();
    step(1);
    TextView first = bans.get(0);
    // MainActivity times each BAN! on the wall clock: 6 s is the longest it lives.
    Thread.sleep(6100);
    // These steps let the removal run after the wall-clock time has passed.
    step(5);
    assertNull(first.getParent());
  }

  @Test
  public void leavingTheScreenStopsNewBanTexts() {
    ActivityController<MainActivity> controller = start();
    step(1);
    int spawned = bans.size();
    // After destroy(), the count must stay the same through 200 more tasks.
    controller.pause().stop().destroy();
    step(200);
    assertEquals(spawned, bans.size());
  }
}
