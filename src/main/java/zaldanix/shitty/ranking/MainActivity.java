/*
 * Shows a fixed three-entry ranking whose entries open a web page when tapped, while rotating,
 * color-flickering "BAN!" labels keep falling across the screen. onCreate fills in the texts, then
 * waits for the first layout pass before it starts a repeating spawner on the shared handler. Each
 * spawn adds a TextView to mainLayout at a random x. It then drives that label with its own frame
 * loop, which removes the view when its random lifetime ends. onDestroy clears the shared
 * handler's queue, which stops the spawner.
 */
package zaldanix.shitty.ranking;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Random;

public class MainActivity extends Activity {
    
    private RelativeLayout mainLayout;
    /**
     * Created along with the activity on the main thread, so everything posted here runs on the UI
     * thread and may touch views.
     */
    private Handler handler = new Handler();
    private Random random = new Random();
    
    /**
     * Pool used both for a label's starting color and for its later flicker.
     */
    private int[] colors = {
        Color.RED,
        Color.GREEN,
        Color.YELLOW,
        Color.MAGENTA,
        Color.CYAN,
        Color.BLUE,
        Color.WHITE,
        Color.parseColor("#FF9800"),
        Color.parseColor("#9C27B0")
    };
    
    /**
     * Degrees of drift; each tick a label moves speed·sin(angle) sideways, so 0 falls straight and
     * ±45 moves about 0.71 px sideways per pixel of drop.
     */
    private int[] angles = {-30, -20, -10, 0, 10, 20, 30, 45, -45};
    /**
     * Pixels a label moves down on each 16 ms tick.
     */
    private int[] speeds = {8, 10, 12, 15, 18};
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        mainLayout = findViewById(R.id.main_layout);
        
        TextView titleText = findViewById(R.id.title_text);
        titleText.setText("Zaldanix's Shitty Ranking");
        
        TextView winnerText = findViewById(R.id.winner_text);
        winnerText.setText("1° Scrotum (Mental Asshole)");
        winnerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW hands the URI to whatever app handles it; startActivity throws
                // ActivityNotFoundException if no app can.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://ranking.example/profile/100001"));
                startActivity(browserIntent);
            }
        });
        
        TextView loserText = findViewById(R.id.loser_text);
        loserText.setText("2° Dickhead");
        loserText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://ranking.example/profile/100002"));
                startActivity(browserIntent);
            }
        });
        
        TextView thirdText = findViewById(R.id.third_text);
        thirdText.setText("3° Illiterate Dung Bee");
        thirdText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://ranking.example/profile/100003"));
                startActivity(browserIntent);
            }
        });
        
        TextView instructionText = findViewById(R.id.instruction_text);
        instructionText.setText("Click the name and discover the character!");

        // Start spawning only once the layout has been measured
        mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Global layout fires on every layout pass, so the listener is removed first;
                // otherwise each pass would start another 600 ms spawn loop.
                mainLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                startCreatingFloatingTexts();
            }
        });
    }
    
    private void startCreatingFloatingTexts() {
        // The runnable reposts itself, so one label spawns at once and another every 600 ms until
        // onDestroy clears the handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                createFloatingBanText();
                handler.postDelayed(this, 600);
            }
        }, 0);
    }
    
    private void createFloatingBanText() {
        TextView banText = new TextView(this);
        banText.setText("BAN!");
        
        // Range is 24 to 43; setTextSize without a unit treats the value as sp.
        int textSize = 24 + random.nextInt(20); 
        banText.setTextSize(textSize);
        banText.setTextColor(colors[random.nextInt(colors.length)]);
        
        banText.setShadowLayer(5, 0, 0, Color.BLACK);

        // Keeps 200 px clear at the right edge, e.g. width 1080 gives x in 0..879; nextInt needs a
        // positive bound, so width 200 or less falls back to 0..99.
        int maxX = mainLayout.getWidth() - 200;
        if (maxX <= 0) maxX = 100;
        int x = random.nextInt(maxX);
        
        banText.setX(x);
        // Starts above the top edge so the label slides into view.
        banText.setY(-100);
        
        mainLayout.addView(banText);
        
        animateBanText(banText);
    }
    
    private void animateBanText(final TextView banText) {
        final int angle = angles[random.nextInt(angles.length)];
        final int speed = speeds[random.nextInt(speeds.length)];
        // Lifetime of 3000 to 5999 ms, whether or not the label is still on screen by then.
        final int duration = 3000 + random.nextInt(3000);
        final long startTime = System.currentTimeMillis();
                
        // Each label gets its own Handler, so its loop is separate from the spawner's and from
        // other labels' loops.
        final Handler animationHandler = new Handler();
        animationHandler.post(new Runnable() {
            @Override
            public void run() {
                long currentTime = System.currentTimeMillis();
                long elapsed = currentTime - startTime;
                
                // The loop ends when the lifetime runs out or the label is no longer a child of
                // mainLayout; removal happens only if it is still attached.
                if (elapsed >= duration || mainLayout.indexOfChild(banText) == -1) {
                    if (mainLayout != null && mainLayout.indexOfChild(banText) != -1) {
                        mainLayout.removeView(banText);
                    }
                    return;
                }
                
                // Example: speed 10 and angle 30 give +5 px in x and +10 px in y per tick, while
                // rotation grows by 5° each tick.
                float x = banText.getX() + (float) (speed * Math.sin(Math.toRadians(angle)));
                float y = banText.getY() + speed;
                
                banText.setX(x);
                banText.setY(y);
                banText.setRotation(banText.getRotation() + 5);
                
                // Recolors only in the first 50 ms of each 300 ms window, which at 16 ms ticks is
                // about three color changes per window.
                if (elapsed % 300 < 50) {
                    banText.setTextColor(colors[random.nextInt(colors.length)]);
                }
                
                // About 60 frames a second; steps are per tick, not scaled by elapsed time, so
                // real speed follows the actual tick rate.
                animationHandler.postDelayed(this, 16);
            }
        });
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
