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

   // a key pressed and let go, as the emulator hands it to the canvas
   static void press(HyperspaceGame game, int action)
   {
      game.keyPressed(game.getKeyCode(action));
      game.keyReleased(game.getKeyCode(action));
   }
}
