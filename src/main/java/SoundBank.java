/*
 * Loads six tone sounds from the /sounds/<name>.ott resources into Nokia Sound objects at
 * construction, using readResource for the bytes. Each sound is later addressed by its index into
 * soundNames.
 */
import com.nokia.mid.sound.Sound;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class SoundBank
{
   public int soundCount;
   private Sound[] sounds;
   private String[] soundNames;

   public SoundBank()
   {
      soundCount = 6;
      sounds = new Sound[soundCount];
      soundNames = new String[] { "Main_Menu_Music", "Player_Death", "Player_Hit", "Enemy_Death", "Power_Up", "Win_Level" };

      for(int i = 0; i < soundCount; i++)
      {
         sounds[i] = new Sound(readResource("/sounds/" + soundNames[i] + ".ott"), Sound.FORMAT_TONE);
         sounds[i].setGain(170);
      }
   }

   public final void setVolume(int level)
   {
      // Level 0 gives gain 100 and level 1 gives 170, the gain the constructor sets.
      for(int i = 0; i < soundCount; i++) sounds[i].setGain(100 + level*70);
   }

   // plays a stopped sound, otherwise stops it
   public final void playSound(int id)
   {
      // Ids above 5 fall back to the last sound.
      if(id > 5) id = 5;

      if(sounds[id].getState() == Sound.SOUND_STOPPED) sounds[id].play(1);
      else sounds[id].stop();
   }

   public final byte[] readResource(String path)
   {
      byte[] bytes = null;
      InputStream inputData = null;
      try
      {
         inputData = getClass().getResourceAsStream(path);
         ByteArrayOutputStream outputData = new ByteArrayOutputStream();

         // Copies the resource one byte at a time; a missing resource gives a null stream, whose
         // exception is caught, so null is returned.
         int b = inputData.read();
         while(b >= 0)
         {
            outputData.write(b);
            b = inputData.read();
         }

         bytes = outputData.toByteArray();
      }
      catch(Exception e) { }
      finally { try { inputData.close(); } catch(Exception e) { } }
      return bytes;
   }
}
