import org.microemu.app.Headless;

/** Starts the MIDlet the way the host does: MicroEmulator's Headless in this JVM, with Vogon. */
final class Host
{
   static HyperspaceGame start() throws Exception
   {
      if(Vogon.screen == null)
      {
         Headless.main(new String[] { "--propertiesjad", "target/hyperspace.jad", "--appclassloader", "system", "Vogon" });
      }
      return Vogon.screen;
   }

   // the level loaded as the game loads it, and played from its first frame
   static void play(HyperspaceGame game, int level)
   {
      game.levelNumber = level;
      game.startLevel();
      game.state = "playing";
   }

   // a key pressed and let go, as the emulator hands it to the canvas
   static void press(HyperspaceGame game, int action)
   {
      game.keyPressed(game.getKeyCode(action));
      game.keyReleased(game.getKeyCode(action));
   }
}
