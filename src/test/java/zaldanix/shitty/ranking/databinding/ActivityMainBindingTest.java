/*
 * Checks the generated view binding for the main layout: inflate with a parent attaches the root,
 * each field matches its id, and bind returns the existing views. It also checks that bind fails
 * with a message naming the missing view.
 */
package zaldanix.shitty.ranking.databinding;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import zaldanix.shitty.ranking.R;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainBindingTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final LayoutInflater inflater = LayoutInflater.from(context);

  @Test
  public void inflateAndBindGiveTheLayoutsViews() {
    FrameLayout parent = new FrameLayout(context);
    ActivityMainBinding binding = ActivityMainBinding.inflate(inflater, parent, true);
    // When attachToParent is true, the inflated root becomes the parent's first child.
    assertSame(binding.getRoot(), parent.getChildAt(0));
    assertSame(binding.getRoot(), binding.mainLayout);
    assertEquals(R.id.main_layout, binding.mainLayout.getId());
    assertEquals(R.id.title_text, binding.titleText.getId());
    assertEquals(R.id.winner_text, binding.winnerText.getId());
    assertEquals(R.id.loser_text, binding.loserText.getId());
    assertEquals(R.id.third_text, binding.thirdText.getId());
    assertEquals(R.id.instruction_text, binding.instructionText.getId());
    // Calling bind on the same root finds the views already in it rather than creating new ones.
    assertSame(binding.thirdText, ActivityMainBinding.bind(binding.getRoot()).thirdText);
    // The one-argument inflate leaves the root with no parent.
    assertNull(ActivityMainBinding.inflate(inflater).getRoot().getParent());
  }

  @Test
  public void bindNamesTheMissingView() {
    ActivityMainBinding binding = ActivityMainBinding.inflate(inflater);
    // With winner_text removed, bind cannot find it and throws. The message gives the resource
    // name in package:id/name form.
    binding.getRoot().removeView(binding.winnerText);
    NullPointerException missing =
        assertThrows(NullPointerException.class, () -> ActivityMainBinding.bind(binding.getRoot()));
    assertEquals("Missing required view with ID: zaldanix.shitty.ranking:id/winner_text",
        missing.getMessage());
  }
}
