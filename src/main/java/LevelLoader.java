/*
 * Loads one level into the shared game state from two bundled resources. It reads all of
 * allLevels.txt and narrows it to the planet block (five levels per planet), then to this level's
 * block. From there it copies the tile text, the info text, the background colour and effect, and
 * the sprite name onto Vogon.screen. It then reads the level's record from that planet's MAPS file
 * and walks 200 rows of 6 cells. Object cells fill HyperspaceGame.objects, and wave cells record
 * start heights. Last it sets the formation layout, the sprite 11 geometry and the 8×8 tile masks.
 * A failing read or parse step is printed and skips the rest of its own try block, so a level can
 * load partly over values left from an earlier call.
 */
import java.io.DataInputStream;
import java.io.InputStream;

/**
 * Holds no fields of its own; every result is written into the static HyperspaceGame arrays and
 * into the Vogon.screen object.
 */
public final class LevelLoader {

    /**
     * Expects levelNumber from 1 up: levels 1–5 belong to planet 1, levels 6–10 to planet 2, and
     * so on. Vogon.screen and the HyperspaceGame arrays must already exist with room for the
     * objects, the 200×6 map and the 15 formation entries written below.
     */
    public final void loadLevel(int levelNumber) {
        // Next free row in HyperspaceGame.objects; it only grows, and its final value becomes
        // enemyTotal.
        int enemySlot = 0;
        // Reset before spawning because types 16 and 22 below derive column 9 from shipSpeedNow,
        // which at this point equals scrollSpeed.
        Vogon.screen.shipSpeedNow = Vogon.screen.scrollSpeed;
        InputStream inputStream = null;
        StringBuffer fileBuffer = new StringBuffer();
        int byteValue = 0;
        // Clears columns 0–2 and 4–10 of every object row up to maxObjects. Column 3 is not
        // cleared here; it is set to 0 per placed object further down.
        for (int index = 0; index < HyperspaceGame.maxObjects; index++) {
            HyperspaceGame.objects[index][0] = 0;
            HyperspaceGame.objects[index][1] = 0;
            HyperspaceGame.objects[index][2] = 0;
            HyperspaceGame.objects[index][5] = 0;
            HyperspaceGame.objects[index][6] = 0;
            HyperspaceGame.objects[index][7] = 0;
            HyperspaceGame.objects[index][8] = 0;
            HyperspaceGame.objects[index][9] = 0;
            HyperspaceGame.objects[index][10] = 0;
            HyperspaceGame.objects[index][4] = 0;
        }
        try {
            // Reads the resource one byte at a time until read() returns -1, casting each byte to
            // a char, so each byte becomes one char of the text. A missing resource gives a null
            // stream, and the exception is printed here, leaving fileBuffer empty.
            inputStream = getClass().getResourceAsStream("/allLevels.txt");
            byteValue = inputStream.read();
            while (byteValue >= 0) {
                fileBuffer.append((char) byteValue);
                byteValue = inputStream.read();
            }
        } catch (Exception exception) {
            System.out.println(exception.toString());
        } finally {
            try {
                // Also runs when the stream is null; the resulting exception is swallowed so
                // loading goes on.
                inputStream.close();
            } catch (Exception closing) {
            }
        }
        String levelText = fileBuffer.toString();
        try {
            // Planet number is ((levelNumber - 1) / 5) + 1. For example, level 12 gives 11 / 5 + 1
            // = 3, so the text is cut to start at the first "<planetNumber3".
            levelText = levelText.substring(levelText.indexOf("<planetNumber" + (((levelNumber - 1) / 5) + 1)));
            // The end marker must follow the start marker. If it is missing, indexOf gives -1 and
            // substring throws. The catch then leaves levelText as cut by the previous line.
            levelText = levelText.substring(0, levelText.indexOf("</planetNumber" + (((levelNumber - 1) / 5) + 1)));
        } catch (Exception exception) {
            System.out.println("planet parsing" + exception);
        }
        // Only a request to the JVM; it may do nothing.
        System.gc();
        String levelPrefix = "";
        // 1300 bytes, but only 1211 are read into it. The remaining 89 stay 0 and are still turned
        // into chars below.
        byte mapRecord[] = new byte[1300];
        try {
            // Pads levels below 10 to two digits. Level 7 gives "<levelText07>", and level 12
            // gives "<levelText12>".
            if (levelNumber < 10) {
                levelPrefix = "0";
            }
            String levelMarker = "<levelText" + levelPrefix + levelNumber + ">";
            String levelMarkerEnd = "</levelText" + levelPrefix + levelNumber + ">";
            // 13 is the length of a two-digit opening marker such as "<levelText07>". The cut
            // therefore starts right after it and ends before the closing marker.
            levelText = levelText.substring(levelText.indexOf(levelMarker) + 13, levelText.indexOf(levelMarkerEnd));
            // 7 and 16 are the lengths of "<tiles>" and "<planetInfoText>", so only the text
            // between each pair of tags is kept.
            Vogon.screen.planetFile = levelText.substring(
                    levelText.indexOf("<tiles>") + 7,
                    levelText.indexOf("</tiles>"));
            Vogon.screen.planetStatus = levelText.substring(
                    levelText.indexOf("<planetInfoText>") + 16,
                    levelText.indexOf("</planetInfoText>"));
            // Sets every tileFlags entry from index 1 up to 1; index 0 is untouched. Because it
            // sits in the same try block, a failed cut above skips it.
            for (int tileIndex = 1; tileIndex < HyperspaceGame.tileFlags.length; tileIndex++) {
                HyperspaceGame.tileFlags[tileIndex] = 1;
            }
        } catch (Exception exception) {
            System.out.println(" IN FILENAMES" + exception);
        }
        try {
            // 13 is the length of "<backgroundR>" (and of G and B). If parseInt meets non-digits
            // it throws, and every later field in this block keeps its old value. For example, a
            // bad red value also leaves green, blue, the effect and the sprite name unchanged.
            Vogon.screen.bgRed = Integer.parseInt(levelText.substring(
                    levelText.indexOf("<backgroundR>") + 13,
                    levelText.indexOf("</backgroundR>")));
            Vogon.screen.bgGreen = Integer.parseInt(levelText.substring(
                    levelText.indexOf("<backgroundG>") + 13,
                    levelText.indexOf("</backgroundG>")));
            Vogon.screen.bgBlue = Integer.parseInt(levelText.substring(
                    levelText.indexOf("<backgroundB>") + 13,
                    levelText.indexOf("</backgroundB>")));
            // 14 and 9 are the lengths of "<backgroundFX>" and "<sprites>". The sprite end tag is
            // matched without its closing bracket.
            Vogon.screen.bgType = levelText.substring(levelText.indexOf("<backgroundFX>") + 14,
                    levelText.indexOf("</backgroundFX>"));
            Vogon.screen.alienName = levelText.substring(levelText.indexOf("<sprites>") + 9,
                    levelText.indexOf("</sprites"));
        } catch (Exception exception) {
            System.out.println("IN BGFX 1" + exception);
        }
        int mapIndex = 0;
        StringBuffer mapDataBuffer = new StringBuffer("");
        // One map file per planet. Levels 6–10 all read "/MAPS2.txt".
        String mapFile = "/MAPS" + (((levelNumber - 1) / 5) + 1) + ".txt";
        try {
            inputStream = getClass().getResourceAsStream(mapFile);
            DataInputStream planetStream = new DataInputStream(inputStream);
            // each planet file holds five maps of 1211 bytes
            int offset = levelNumber - (((levelNumber - 1) / 5) * 5) - 1;
            offset *= 1211;
            planetStream.skipBytes(offset);
            // readByte throws at end of file. The catch then leaves the unread part of mapRecord
            // at 0.
            for (int byteIndex = 0; byteIndex < 1211; byteIndex++) {
                mapRecord[byteIndex] = planetStream.readByte();
            }
        } catch (Exception exception) {
            System.out.println("in map loading " + exception);
        } finally {
            try {
                inputStream.close();
            } catch (Exception closing) {
            }
        }
        // Widens each byte to a char, all 1300 of them. Bytes above 127 come out sign-extended as
        // very large char values, and zero bytes become char 0.
        for (int byteIndex = 0; byteIndex < mapRecord.length; byteIndex++) {
            mapDataBuffer.append((char) mapRecord[byteIndex]);
        }
        levelText = mapDataBuffer.toString();
        // Drops everything up to and including the first '>'. If there is none, indexOf gives -1
        // and the whole text is kept. The loop below reads 1200 chars with no catch around it.
        // Since the body is 1300 minus (position of '>' + 1), that '>' must sit within the first
        // 100 chars or charAt throws out of loadLevel.
        String levelBody = levelText.substring(levelText.indexOf(">") + 1);
        System.gc();
        // Wave 0 gets the fixed start -1000. Each wave marker found in the map takes the next
        // index from 1 up.
        Vogon.screen.attackWave = 0;
        Vogon.screen.waveStartY[0] = -1000;
        int waveCounter = 0;
        // map cells: 60 marks an attack wave, 20..59 spawn an object of type (cell - 20)
        for (int rowIndex = 0; rowIndex < 200; rowIndex++) {
            for (int colIndex = 0; colIndex < 6; colIndex++) {
                // Each char minus 64 gives the cell value. '@' gives 0, 'A' gives 1, and 'T' (84)
                // gives 20, the first object type.
                HyperspaceGame.levelMap[rowIndex][colIndex] = levelBody.charAt(mapIndex) - 64;
                mapIndex++;
                // A wave marker stores its pixel height, row times tileHeight; row 30 with a
                // tileHeight of 16 gives 480. Clearing the cell to 0 keeps it out of the object
                // test below. Resetting waveCounter restarts the numbering of type 10 objects for
                // the new wave.
                if ((HyperspaceGame.levelMap[rowIndex][colIndex] - 20) == 40) {
                    Vogon.screen.attackWave++;
                    Vogon.screen.waveStartY[Vogon.screen.attackWave] = rowIndex * Vogon.screen.tileHeight;
                    HyperspaceGame.levelMap[rowIndex][colIndex] = 0;
                    waveCounter = 0;
                }
                // Values below 20 are not objects and stay in levelMap. Cells in 20–59 are decoded
                // here and then cleared at the end of this block.
                if ((HyperspaceGame.levelMap[rowIndex][colIndex] >= 20)
                        && (HyperspaceGame.levelMap[rowIndex][colIndex] < 60)) {
                    // Remembers the slot before the type checks so the speed-up below can tell
                    // whether a branch placed anything. Types with no branch (6, 18–21, 28, 29,
                    // 35–39) still write columns 0–3 and 10 into this row but do not advance
                    // enemySlot. The next placed object then reuses that row.
                    int placedSlot = enemySlot;
                    HyperspaceGame.objects[enemySlot][3] = 0;
                    // Position comes from the cell. With a tileWidth of 40, column 2 gives x = 80;
                    // with a tileHeight of 24, row 10 gives y = 240 + 24 - 20 = 244.
                    HyperspaceGame.objects[enemySlot][0] = Vogon.screen.tileWidth * colIndex;
                    HyperspaceGame.objects[enemySlot][10] = 0;
                    HyperspaceGame.objects[enemySlot][1] = (Vogon.screen.tileHeight * rowIndex)
                            + Vogon.screen.tileHeight - 20;
                    // Column 2 holds the type, cell minus 20. Types 30–34 overwrite it below.
                    HyperspaceGame.objects[enemySlot][2] = HyperspaceGame.levelMap[rowIndex][colIndex] - 20;
                    // Types 0 and 1 set the same values. Type 2 differs from them only in column 5
                    // (25 instead of 20).
                    if ((HyperspaceGame.levelMap[rowIndex][colIndex] - 20) == 0) {
                        HyperspaceGame.objects[enemySlot][8] = 0;
                        HyperspaceGame.objects[enemySlot][9] = 0;
                        HyperspaceGame.objects[enemySlot][5] = 20;
                        HyperspaceGame.objects[enemySlot][6] = 0;
                        enemySlot++;
                    }
                    if ((HyperspaceGame.levelMap[rowIndex][colIndex] - 20) == 1) {
                        HyperspaceGame.objects[enemySlot][8] = 0;
                        HyperspaceGame.objects[enemySlot][9] = 0;
                        HyperspaceGame.objects[enemySlot][5] = 20;
                        HyperspaceGame.objects[enemySlot][6] = 0;
                        enemySlot++;
                    }
                    if ((HyperspaceGame.levelMap[rowIndex][colIndex] - 20) == 2) {
                        HyperspaceGame.objects[enemySlot][8] = 0;
                        HyperspaceGame.objects[enemySlot][9] = 0;
                        HyperspaceGame.objects[enemySlot][5] = 25;
                        HyperspaceGame.objects[enemySlot][6] = 0;
                        enemySlot++;
                    }
                    if ((HyperspaceGame.levelMap[rowIndex][colIndex] - 20) == 3) {
                        // Types 3, 4, 5, 7 and 8 share column 8 = 4 and column 5 = 1. They differ
                        // only in column 6, which runs 1 to 5 in that order.
                        HyperspaceGame.objects[enemySlot][8] = 4;
                        HyperspaceGame.objects[enemySlot][9] = 0;
                        HyperspaceGame.objects[enemySlot][5] = 1;
                        HyperspaceGame.objects[enemySlot][6] = 1;
                        enemySlot++;
                    }
                    if ((HyperspaceGame.levelMap[rowIndex][colIndex] - 20) == 4) {
                        HyperspaceGame.objects[enemySlot][8] = 4;
                        HyperspaceGame.objects[enemySlot][9] = 0;
                        HyperspaceGame.objects[enemySlot][5] = 1;
                        HyperspaceGame.objects[enemySlot][6] = 2;
                        enemySlot++;
                    }
                    if ((HyperspaceGame.levelMap[rowIndex][colIndex] - 20) == 5) {
                        HyperspaceGame.objects[enemySlot][8] = 4;
                        HyperspaceGame.objects[enemySlot][9] = 0;
                        HyperspaceGame.objects[enemySlot][5] = 1;
                        HyperspaceGame.objects[enemySlot][6] = 3;
                        enemySlot++;
                    }
                    if ((HyperspaceGame.levelMap[rowIndex][colIndex] - 20) == 7) {
                        HyperspaceGame.objects[enemySlot][8] = 4;
                        HyperspaceGame.objects[enemySlot][9] = 0;
                        HyperspaceGame.objects[enemySlot][5] = 1;
                        HyperspaceGame.objects[enemySlot][6] = 4;
                        enemySlot++;
                    }
                    if ((HyperspaceGame.levelMap[rowIndex][colIndex] - 20) == 8) {
                        HyperspaceGame.objects[enemySlot][8] = 4;
                        HyperspaceGame.objects[enemySlot][9] = 0;
                        HyperspaceGame.objects[enemySlot][5] = 1;
                        HyperspaceGame.objects[enemySlot][6] = 5;
                        enemySlot++;
                    }
                    if ((HyperspaceGame.levelMap[rowIndex][colIndex] - 20) == 9) {
                        HyperspaceGame.objects[enemySlot][8] = 0;
                        HyperspaceGame.objects[enemySlot][9] = 0;
                        HyperspaceGame.objects[enemySlot][5] = 1;
                        HyperspaceGame.objects[enemySlot][6] = 0;
                        enemySlot++;
                    }
                    if ((HyperspaceGame.levelMap[rowIndex][colIndex] - 20) == 10) {
                        HyperspaceGame.objects[enemySlot][8] = 0;
                        HyperspaceGame.objects[enemySlot][9] = 0;
                        HyperspaceGame.objects[enemySlot][5] = 1;
                        HyperspaceGame.objects[enemySlot][6] = 0;
                        // Each type 10 object gets the next number, 0 to 14, in column 4, wrapping
                        // after 14 and restarting at every wave marker. For example, 17 type 10
                        // cells after one marker get 0 through 14, then 0 and 1.
                        if (waveCounter == 15) {
                            waveCounter = 0;
                        }
                        HyperspaceGame.objects[enemySlot][4] = waveCounter;
                        waveCounter++;
                        enemySlot++;
                    }
                    if ((HyperspaceGame.levelMap[rowIndex][colIndex] - 20) == 11) {
                        // Same as type 9 except column 8 = -4, the negative of the type 3 family
                        // value.
                        HyperspaceGame.objects[enemySlot][8] = -4;
                        HyperspaceGame.objects[enemySlot][9] = 0;
                        HyperspaceGame.objects[enemySlot][5] = 1;
                        HyperspaceGame.objects[enemySlot][6] = 0;
                        enemySlot++;
                    }
                    if ((HyperspaceGame.levelMap[rowIndex][colIndex] - 20) == 12) {
                        HyperspaceGame.objects[enemySlot][8] = 0;
                        HyperspaceGame.objects[enemySlot][9] = 1;
                        HyperspaceGame.objects[enemySlot][5] = 1;
                        HyperspaceGame.objects[enemySlot][6] = 0;
                        enemySlot++;
                    }
                    if ((HyperspaceGame.levelMap[rowIndex][colIndex] - 20) == 13) {
                        // Type 13 ignores the map column and is placed at screenWidth - 12.
                        HyperspaceGame.objects[enemySlot][0] = Vogon.screen.screenWidth - 12;
                        HyperspaceGame.objects[enemySlot][8] = 0;
                        HyperspaceGame.objects[enemySlot][9] = 1;
                        HyperspaceGame.objects[enemySlot][5] = 1;
                        HyperspaceGame.objects[enemySlot][6] = 0;
                        enemySlot++;
                    }
                    if ((HyperspaceGame.levelMap[rowIndex][colIndex] - 20) == 14) {
                        // Integer division: a screenWidth of 240 gives column 8 = 4. Column 9 is 1
                        // - scrollSpeed, and column 5 grows with the level, so level 7 gives 27.
                        HyperspaceGame.objects[enemySlot][8] = Vogon.screen.screenWidth / 50;
                        HyperspaceGame.objects[enemySlot][9] = 0 - Vogon.screen.scrollSpeed + 1;
                        HyperspaceGame.objects[enemySlot][5] = 20 + levelNumber;
                        HyperspaceGame.objects[enemySlot][6] = 0;
                        enemySlot++;
                    }
                    if ((HyperspaceGame.levelMap[rowIndex][colIndex] - 20) == 15) {
                        // Type 15 fills four consecutive rows, lined up from x = 2 in steps of
                        // spriteW[16] and ignoring the map column. A width of 12 gives x = 2, 14,
                        // 26 and 38. All four share the cell's y, and enemySlot then advances by
                        // 4.
                        for (int swarmIndex = 0; swarmIndex < 4; swarmIndex++) {
                            HyperspaceGame.objects[enemySlot + swarmIndex][0] = 2
                                    + (swarmIndex * HyperspaceGame.spriteW[16]);
                            HyperspaceGame.objects[enemySlot + swarmIndex][1] = (Vogon.screen.tileHeight
                                    * rowIndex)
                                    + Vogon.screen.tileHeight - 20;
                            HyperspaceGame.objects[enemySlot + swarmIndex][2]
                                    = HyperspaceGame.levelMap[rowIndex][colIndex] - 20;
                            HyperspaceGame.objects[enemySlot + swarmIndex][8] = Vogon.screen.screenWidth
                                    / 15;
                            HyperspaceGame.objects[enemySlot + swarmIndex][9]
                                    = 0 - Vogon.screen.scrollSpeed;
                            HyperspaceGame.objects[enemySlot + swarmIndex][5] = 1;
                            HyperspaceGame.objects[enemySlot + swarmIndex][6] = 0;
                        }
                        enemySlot += 4;
                    }
                    if ((HyperspaceGame.levelMap[rowIndex][colIndex] - 20) == 16) {
                        HyperspaceGame.objects[enemySlot][8] = 4;
                        // shipSpeedNow still equals scrollSpeed here, so column 9 is 2 -
                        // scrollSpeed.
                        HyperspaceGame.objects[enemySlot][9] = 0 - Vogon.screen.shipSpeedNow + 2;
                        HyperspaceGame.objects[enemySlot][5] = 1;
                        HyperspaceGame.objects[enemySlot][6] = 0;
                        enemySlot++;
                    }
                    if ((HyperspaceGame.levelMap[rowIndex][colIndex] - 20) == 17) {
                        // Type 17 sets exactly the same values as type 15.
                        for (int swarmIndex = 0; swarmIndex < 4; swarmIndex++) {
                            HyperspaceGame.objects[enemySlot + swarmIndex][0] = 2
                                    + (swarmIndex * HyperspaceGame.spriteW[16]);
                            HyperspaceGame.objects[enemySlot + swarmIndex][1] = (Vogon.screen.tileHeight
                                    * rowIndex)
                                    + Vogon.screen.tileHeight - 20;
                            HyperspaceGame.objects[enemySlot + swarmIndex][2]
                                    = HyperspaceGame.levelMap[rowIndex][colIndex] - 20;
                            HyperspaceGame.objects[enemySlot + swarmIndex][8] = Vogon.screen.screenWidth
                                    / 15;
                            HyperspaceGame.objects[enemySlot + swarmIndex][9] = 0
                                    - Vogon.screen.scrollSpeed;
                            HyperspaceGame.objects[enemySlot + swarmIndex][5] = 1;
                            HyperspaceGame.objects[enemySlot + swarmIndex][6] = 0;
                        }
                        enemySlot += 4;
                    }
                    if ((HyperspaceGame.levelMap[rowIndex][colIndex] - 20) == 22) {
                        // Column 8 is screenWidth / 30 (8 for a width of 240), and column 9 is the
                        // negative of shipSpeedNow.
                        HyperspaceGame.objects[enemySlot][8] = Vogon.screen.screenWidth / 30;
                        HyperspaceGame.objects[enemySlot][9] = 0 - Vogon.screen.shipSpeedNow;
                        HyperspaceGame.objects[enemySlot][5] = 1;
                        HyperspaceGame.objects[enemySlot][6] = 0;
                        enemySlot++;
                    }
                    if ((HyperspaceGame.levelMap[rowIndex][colIndex] - 20) == 23) {
                        HyperspaceGame.objects[enemySlot][8] = 0;
                        HyperspaceGame.objects[enemySlot][9] = 0;
                        HyperspaceGame.objects[enemySlot][5] = 1;
                        HyperspaceGame.objects[enemySlot][6] = 0;
                        enemySlot++;
                    }
                    if ((HyperspaceGame.levelMap[rowIndex][colIndex] - 20) == 24) {
                        // Types 24, 25 and 26 differ only in the divisor of screenWidth. A width
                        // of 240 gives 12, 16 and 9 (240 / 25 truncated). Column 9 is 1 -
                        // scrollSpeed for all three.
                        HyperspaceGame.objects[enemySlot][8] = Vogon.screen.screenWidth / 20;
                        HyperspaceGame.objects[enemySlot][9] = 0 - (Vogon.screen.scrollSpeed - 1);
                        HyperspaceGame.objects[enemySlot][5] = 1;
                        HyperspaceGame.objects[enemySlot][6] = 0;
                        enemySlot++;
                    }
                    if ((HyperspaceGame.levelMap[rowIndex][colIndex] - 20) == 25) {
                        HyperspaceGame.objects[enemySlot][8] = Vogon.screen.screenWidth / 15;
                        HyperspaceGame.objects[enemySlot][9] = 0 - (Vogon.screen.scrollSpeed - 1);
                        HyperspaceGame.objects[enemySlot][5] = 1;
                        HyperspaceGame.objects[enemySlot][6] = 0;
                        enemySlot++;
                    }
                    if ((HyperspaceGame.levelMap[rowIndex][colIndex] - 20) == 26) {
                        HyperspaceGame.objects[enemySlot][8] = Vogon.screen.screenWidth / 25;
                        HyperspaceGame.objects[enemySlot][9] = 0 - (Vogon.screen.scrollSpeed - 1);
                        HyperspaceGame.objects[enemySlot][5] = 1;
                        HyperspaceGame.objects[enemySlot][6] = 0;
                        enemySlot++;
                    }
                    if ((HyperspaceGame.levelMap[rowIndex][colIndex] - 20) == 27) {
                        HyperspaceGame.objects[enemySlot][8] = 0;
                        // The only type here that derives column 9 from screenHeight, as a
                        // positive value; a height of 320 gives 5.
                        HyperspaceGame.objects[enemySlot][9] = Vogon.screen.screenHeight / 60;
                        HyperspaceGame.objects[enemySlot][5] = 1;
                        HyperspaceGame.objects[enemySlot][6] = 0;
                        enemySlot++;
                    }
                    if ((HyperspaceGame.levelMap[rowIndex][colIndex] - 20) == 30) {
                        // Types 30–34 overwrite column 2 with 3, so they end up with the type 3
                        // value in column 2. Column 5 = 0 and column 8 = 0 tell them apart from
                        // the type 3 family, and column 6 runs 1 to 5.
                        HyperspaceGame.objects[enemySlot][2] = 3;
                        HyperspaceGame.objects[enemySlot][8] = 0;
                        HyperspaceGame.objects[enemySlot][9] = 0;
                        HyperspaceGame.objects[enemySlot][5] = 0;
                        HyperspaceGame.objects[enemySlot][6] = 1;
                        enemySlot++;
                    }
                    if ((HyperspaceGame.levelMap[rowIndex][colIndex] - 20) == 31) {
                        HyperspaceGame.objects[enemySlot][2] = 3;
                        HyperspaceGame.objects[enemySlot][8] = 0;
                        HyperspaceGame.objects[enemySlot][9] = 0;
                        HyperspaceGame.objects[enemySlot][5] = 0;
                        HyperspaceGame.objects[enemySlot][6] = 2;
                        enemySlot++;
                    }
                    if ((HyperspaceGame.levelMap[rowIndex][colIndex] - 20) == 32) {
                        HyperspaceGame.objects[enemySlot][2] = 3;
                        HyperspaceGame.objects[enemySlot][8] = 0;
                        HyperspaceGame.objects[enemySlot][9] = 0;
                        HyperspaceGame.objects[enemySlot][5] = 0;
                        HyperspaceGame.objects[enemySlot][6] = 3;
                        enemySlot++;
                    }
                    if ((HyperspaceGame.levelMap[rowIndex][colIndex] - 20) == 33) {
                        HyperspaceGame.objects[enemySlot][2] = 3;
                        HyperspaceGame.objects[enemySlot][8] = 0;
                        HyperspaceGame.objects[enemySlot][9] = 0;
                        HyperspaceGame.objects[enemySlot][5] = 0;
                        HyperspaceGame.objects[enemySlot][6] = 4;
                        enemySlot++;
                    }
                    if ((HyperspaceGame.levelMap[rowIndex][colIndex] - 20) == 34) {
                        HyperspaceGame.objects[enemySlot][2] = 3;
                        HyperspaceGame.objects[enemySlot][8] = 0;
                        HyperspaceGame.objects[enemySlot][9] = 0;
                        HyperspaceGame.objects[enemySlot][5] = 0;
                        HyperspaceGame.objects[enemySlot][6] = 5;
                        enemySlot++;
                    }
                    // later levels speed up the object just placed
                    if (enemySlot > placedSlot) {
                        // This test reads Vogon.screen.levelNumber, not the levelNumber argument.
                        // Above 25 it scales column 8 by (100 + 6 × level) / 100 in integer math.
                        // At level 30, 4 becomes 4 × 280 / 100 = 11 and -4 becomes -11. Zero stays
                        // zero. For the four-row types, enemySlot - 1 points at the fourth row
                        // only.
                        if (Vogon.screen.levelNumber > 25) {
                            HyperspaceGame.objects[enemySlot - 1][8]
                                    = (HyperspaceGame.objects[enemySlot - 1][8]
                                            * (100 + (Vogon.screen.levelNumber * 6)))
                                    / 100;
                        }
                    }
                    // Leaves only tile values in levelMap once the object has been placed.
                    HyperspaceGame.levelMap[rowIndex][colIndex] = 0;
                }
            }
        }
        // Number of object rows filled, counting four for each type 15 or 17.
        Vogon.screen.enemyTotal = enemySlot;
        // Level position within its planet, (levelNumber - 1) mod 5; level 7 gives 6 - 5 = 1, so
        // case 1 applies. For levelNumber below 1 the result is negative, no case matches, and the
        // formation arrays keep their earlier contents.
        switch ((((levelNumber - 1) - (((levelNumber - 1) / 5) * 5)))) {
            case 0:
                // Case 0 replaces both arrays with a grid of 5 columns by 3 rows of 15 entries.
                Vogon.screen.formationX = new int[]{15, 30, 45, 60, 75, 15, 30, 45, 60, 75, 15, 30, 45, 60, 75};
                Vogon.screen.formationY = new int[]{7, 7, 7, 7, 7, 22, 22, 22, 22, 22, 37, 37, 37, 37, 37};
                break;
            case 1:
                for (int index = 0; index < 15; index++) {
                    // Cases 1, 3 and 4 write formationX in place, so the existing array must hold
                    // at least 15 entries. The values are 6, 12, … 90.
                    Vogon.screen.formationX[index] = (index + 1) * 6;
                }
                Vogon.screen.formationY = new int[]{7, 12, 17, 22, 27, 32, 37, 42, 37, 32, 27, 22, 17, 12, 7};
                break;
            case 2:
                for (int index = 0; index < 15; index++) {
                    // Case 2 writes both arrays in place from wobbleY and wobbleZ. For example, a
                    // wobbleY of 2 gives x = 38, and a wobbleZ of 1 gives y = 24.
                    Vogon.screen.formationX[index] = 50 - (Vogon.screen.wobbleY[index] * 6);
                    Vogon.screen.formationY[index] = 27 - (Vogon.screen.wobbleZ[index] * 3);
                }
                break;
            case 3:
                for (int index = 0; index < 15; index++) {
                    Vogon.screen.formationX[index] = (index + 1) * 6;
                }
                Vogon.screen.formationY = new int[]{40, 35, 30, 25, 20, 15, 10, 5, 10, 15, 20, 25, 30, 35, 40};
                break;
            case 4:
                for (int index = 0; index < 15; index++) {
                    Vogon.screen.formationX[index] = (index + 1) * 6;
                }
                Vogon.screen.formationY = new int[]{40, 35, 30, 25, 20, 25, 30, 35, 30, 25, 20, 25, 30, 35, 40};
                break;
        }
        for (int index = 0; index < 15; index++) {
            // Scales every y to four fifths plus 3, truncating. For example, 7 becomes 8, 22
            // becomes 20 and 37 becomes 32. This also runs when no case matched, so old values are
            // scaled again.
            Vogon.screen.formationY[index] = ((Vogon.screen.formationY[index] * 4) / 5) + 3;
        }
        // Sets sprite 11's offset and size per planet. Levels above 25 give a planet index of 5 or
        // more, match no case, and keep the previous values.
        switch (((levelNumber - 1) / 5)) {
            case 0:
                HyperspaceGame.spriteOffsetX[11] = 27;
                HyperspaceGame.spriteOffsetY[11] = 18;
                HyperspaceGame.spriteW[11] = 9;
                HyperspaceGame.spriteH[11] = 12;
                break;
            case 1:
                HyperspaceGame.spriteOffsetX[11] = 1;
                HyperspaceGame.spriteOffsetY[11] = 0;
                HyperspaceGame.spriteW[11] = 10;
                HyperspaceGame.spriteH[11] = 12;
                break;
            case 2:
                HyperspaceGame.spriteOffsetX[11] = 0;
                HyperspaceGame.spriteOffsetY[11] = 0;
                HyperspaceGame.spriteW[11] = 12;
                HyperspaceGame.spriteH[11] = 13;
                break;
            case 3:
                HyperspaceGame.spriteOffsetX[11] = 0;
                HyperspaceGame.spriteOffsetY[11] = 0;
                HyperspaceGame.spriteW[11] = 12;
                HyperspaceGame.spriteH[11] = 12;
                break;
            case 4:
                HyperspaceGame.spriteOffsetX[11] = 0;
                HyperspaceGame.spriteOffsetY[11] = 0;
                HyperspaceGame.spriteW[11] = 12;
                HyperspaceGame.spriteH[11] = 12;
                break;
        }
        // The row height and row step both take tileHeight, and the map width is fixed at the 6
        // columns read above.
        Vogon.screen.tileRowHeight = Vogon.screen.tileHeight;
        Vogon.screen.tileRowStep = Vogon.screen.tileHeight;
        Vogon.screen.mapColumns = 6;
        StringBuffer masksBuffer = new StringBuffer("");
        // Same planet number as used for the level text and the map file. Planets beyond 5 append
        // no mask strings.
        int planetNumber = ((levelNumber - 1) / 5) + 1;
        if (planetNumber == 1) {
            masksBuffer.append("0000011100111111011111111111111111111111111111110111111101111111");
            masksBuffer.append("1110000011110000111110001111110011111110111111101111111111111111");
            masksBuffer.append("1111111111111111111111110111111100111111000111110000111100000111");
            masksBuffer.append("1111111111111111111111111111111011111110111111001111100011110000");
            masksBuffer.append("1111000011111100111111101111111101111111001111110011111100011110");
        }
        if (planetNumber == 2) {
            // Planet 2's sixteen strings fill tiles 1–16 when each is 64 chars long, and tiles
            // 17–19 come out all 0.
            masksBuffer.append("1111111111111111111111111111111111111111111111111111111111111111");
            masksBuffer.append("1111111111111111111111101111111111111111111111111111111111111111");
            masksBuffer.append("1111111111111111111111111111111111111111111111111111111111111111");
            masksBuffer.append("1111111111111111111111111111111111111111111111111111111111111111");
            masksBuffer.append("1111111111111111111111111111111111111111111111111111111111111111");
            masksBuffer.append("1111111111111111111111111111111111111111000000000000000000000000");
            masksBuffer.append("0000000000000000111111111111111111111111111111111111111111111111");
            masksBuffer.append("1111111111111111111111111111111111111111111111111111111111111111");
            masksBuffer.append("0000000011111111111111111111111111111111111111111111111111111111");
            masksBuffer.append("1111111111111111111111111111111111111111111111110000000000000000");
            masksBuffer.append("0000000011111111111111111111111111111111111111111111111100000000");
            masksBuffer.append("1111111111111111111111111111111111111111111111111111111111111111");
            masksBuffer.append("1111111111111111111111111111111111111111111111111111111111111111");
            masksBuffer.append("1111111111111111111111111111111111111111111111111111111111111111");
            masksBuffer.append("1000000010000000100000001000000010000000100000001000000010000000");
            masksBuffer.append("0000000100000001000000010000000100000001000000010000000100000001");
        }
        if (planetNumber == 3) {
            masksBuffer
                    .append("0000010000100011000100111010100111000111100110010101100100000011");
            masksBuffer
                    .append("0010000010000000110110001001110000000110100110100000100010001000");
            masksBuffer
                    .append("1000010010001011100010110100010000100001000100010000101100000101");
            masksBuffer
                    .append("1010010000000011110001011000101000110101000010011001000101100000");
            masksBuffer
                    .append("1001000010000000100010101100010001000111001000110000001100010010");
        }
        if (planetNumber == 4) {
            masksBuffer.append("1111111011111110111111111111111111111111111111111111111011111110");
            masksBuffer.append("1111111111111111111111111111111111111111111111111111111100111111");
            masksBuffer.append("1111111011111110111111101111110011111100111111001111110011111100");
            masksBuffer.append("1111111011111110111111101111111011111110111110001111100011111000");
            masksBuffer.append("1111110011111100111111001111110011111100111111101111111011111110");
            masksBuffer.append("1111111011111110111111101111111011111100111111001111110011111111");
            masksBuffer.append("0000000011111111111111111111111111111111111111111111111111111111");
            masksBuffer.append("1111111111111111111111111111111111111110111111001111100011110000");
            masksBuffer.append("1111111111111111111111111111111111111111011111110011111100011111");
            masksBuffer.append("0111111101111111111111111111111111111111111111110111111101111111");
            masksBuffer.append("0111111101111111011111110111111101111111001111110011111111111111");
            masksBuffer.append("0011111100111111001111110011111100111111111111111111111111111111");
            masksBuffer.append("0011111100111111001111110011111100111111001111110011111100011111");
            masksBuffer.append("0011111100111111001111110011111100111111001111110011111100011111");
            masksBuffer.append("11111111111111111111111111111111111111111111111111111111");
            masksBuffer.append("11111111111111111111111111111111111111111111111111111111");
        }
        if (planetNumber == 5) {
            // Planet 5 has eighteen strings. With 64 chars each, that fills tiles 1–18 and leaves
            // tile 19 all 0.
            masksBuffer
                    .append("1111111111111111111111111111111111111111111111111111111111111111");
            masksBuffer
                    .append("1111111011111111111111111111111111111111111111111111111100000000");
            masksBuffer
                    .append("1111111111111111111111111111111111111111111111111111111111111111");
            masksBuffer
                    .append("1111111111111111111111111111111111111111111111111111111111111111");
            masksBuffer
                    .append("1111111111111111111111111111111111111111111111111111111111111111");
            masksBuffer
                    .append("1111111111111111111111111111111111111111111111111111111111111111");
            masksBuffer
                    .append("1111111111111111111111111111111111111111111111110000000000000000");
            masksBuffer
                    .append("1111111111111111111111111111111111111111111111110000000000000000");
            masksBuffer
                    .append("1111111111111111111111111111111111111111111111111111111111111111");
            masksBuffer
                    .append("1111111111111111111111111111111111111111111111111111111111111111");
            masksBuffer
                    .append("1111111111111111111111111111111111111111111111111111111111111111");
            masksBuffer
                    .append("1111111111111111111111111111111111111111111111111111111111111111");
            masksBuffer
                    .append("1111111111111111111111111111111111111111111111111111111100000000");
            masksBuffer
                    .append("1111111111111111111111111111111111111111111111111111111111111111");
            masksBuffer
                    .append("1111111111111111111111111111111111111111111111111111111111111111");
            masksBuffer
                    .append("1111111111111111111111111111111111111111111111111111111111111111");
            masksBuffer
                    .append("1000000010000000100000001000000010000000100000001000000010000000");
            masksBuffer
                    .append("0000000100000001000000010000000100000001000000010000000100000001");
        }
        // Empty for any planet number outside 1–5, in which case every mask cell of tiles 1–19 is
        // set to 0.
        String masksText = masksBuffer.toString();
        int maskIndex = 0;
        // maskIndex runs on across tiles, so tile t uses chars (t-1)*64 to t*64-1 of the joined
        // text, eight rows of eight. Tile 2 starts at maskIndex = 64. Chars past the end give 0, so
        // planet 1 (five strings) fills tiles 1–5 and zeroes tiles 6–19. Tile 0 is never written.
        for (int tile = 1; tile < 20; tile++) {
            for (int maskRow = 0; maskRow < 8; maskRow++) {
                for (int maskColumn = 0; maskColumn < 8; maskColumn++) {
                    if (maskIndex < masksText.length()) {
                        // Subtracting '0' turns '1' into 1 and '0' into 0.
                        HyperspaceGame.tileMasks[tile][maskRow][maskColumn] = (byte) (masksText.charAt(maskIndex) - '0');
                    } else {
                        HyperspaceGame.tileMasks[tile][maskRow][maskColumn] = 0;
                    }
                    maskIndex++;
                }
            }
        }
    }
}
