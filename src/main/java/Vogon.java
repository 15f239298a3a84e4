/*
 * Serves as the MIDlet entry point and builds the one HyperspaceGame kept in the static screen
 * field, through which the other classes reach the game state. startApp shows the game, pauseApp
 * only requests a pause, and exitGame clears screen and ends the MIDlet.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Vogon extends MIDlet {
   public static HyperspaceGame screen;
   public String version;
   public String soundProperties;

   public Vogon()
   {
	   version = this.getAppProperty("MIDlet-Version");
	   soundProperties = this.getAppProperty("Sound_Properties");
           if(soundProperties == null) soundProperties = "music";
                screen = new HyperspaceGame(this);
   }

   public final void startApp()
   {
      Display.getDisplay(this).setCurrent(screen);
   }

   public final void pauseApp()
   {
      screen.pauseRequested = true;
   }

   public final void destroyApp(boolean force) { }

   public final void exitGame(boolean force)
   {
      screen = null;
      notifyDestroyed();
   }
}
