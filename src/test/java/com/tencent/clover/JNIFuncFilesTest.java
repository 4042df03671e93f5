/*
 * Tests of JNIFunc's file helpers against a temporary folder that JUnit removes after each test:
 * making and deleting, MD5, tree removal, screenshot copy, folder listing, GIF to JPEG conversion
 * and the cheat-APK check.
 */
package com.tencent.clover;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JNIFuncFilesTest extends LaunchedClover {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void makesTheFoldersForAFileAndDeletesItWhenItExists() throws Exception {
		File file = new File(dir.getRoot(), "a/b/c.txt");
		// Only the parent folders are made; the test creates the file itself.
		JNIFunc.createDirForFile(file.getPath());
		assertTrue(file.createNewFile());
		JNIFunc.deleteFileOnExist(file.getPath());
		assertFalse(file.exists());
		// A second delete of the missing file must not throw, and the parent folders stay in
		// place.
		JNIFunc.deleteFileOnExist(file.getPath());
		assertTrue(file.getParentFile().isDirectory());
	}

	@Test
	public void md5IsLowerCaseHexOrEmptyForAMissingFile() throws Exception {
		File file = dir.newFile();
		Files.write(file.toPath(), "abc".getBytes());
		// This is the standard MD5 test vector for "abc"; a missing file gives "" rather than an
		// exception.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", JNIFunc.getFileMD5(file.getPath()));
		assertEquals("", JNIFunc.getFileMD5(new File(dir.getRoot(), "missing").getPath()));
	}

	@Test
	public void removeDirDeletesAWholeTree() throws Exception {
		File top = dir.newFolder("top");
		new File(top, "x/y").mkdirs();
		new File(top, "x/y/z.txt").createNewFile();
		new File(top, "w.txt").createNewFile();
		JNIFunc.removeDir(top.getPath());
		assertFalse(top.exists());
	}

	@Test
	public void screenPicIsCopiedIntoTheCachePicFolder() throws Exception {
		File pic = dir.newFile();
		Files.write(pic.toPath(), "picture".getBytes());
		String copy = JNIFunc.CopyGameScreenPic(pic.getPath(), "shot.png");
		// The copy goes under the external cache's pic folder with the given name, and its path is
		// returned.
		assertEquals(new File(clover.getExternalCacheDir(), "pic/shot.png").getPath(), copy);
		assertArrayEquals("picture".getBytes(), Files.readAllBytes(Paths.get(copy)));
	}

	@Test
	public void listJoinsARealFolderOrAnAssetFolder() throws Exception {
		dir.newFile("a.png");
		dir.newFile("b.png");
		String[] names = JNIFunc.list(dir.getRoot().getPath()).split(";");
		// Sorted because the order of the ';'-joined names is not fixed.
		Arrays.sort(names);
		assertArrayEquals(new String[] { "a.png", "b.png" }, names);
		// This path is answered from the asset folder ui, which holds only a.txt.
		assertEquals("a.txt", JNIFunc.list("/data/app/assets/ui"));
	}

	@Test
	public void gifImageIsWrittenBesideItUnderTheJpgName() throws Exception {
		// A 2 x 2 GIF: red, blue / blue, red.
		byte[] gif = { 'G', 'I', 'F', '8', '9', 'a', 2, 0, 2, 0, (byte) 0x80, 0, 0, (byte) 0xff, 0, 0, 0, 0,
				(byte) 0xff, 0x2c, 0, 0, 0, 0, 2, 0, 2, 0, 0, 2, 3, 0x44, 2, 5, 0, 0x3b };
		File file = dir.newFile("shot.gif");
		Files.write(file.toPath(), gif);
		// The JPEG is written beside the GIF with the extension swapped: shot.gif gives shot.jpg.
		JNIFunc.converGifToJpg(file.getPath());
		byte[] jpg = Files.readAllBytes(new File(dir.getRoot(), "shot.jpg").toPath());
		assertEquals(0xffd8, (jpg[0] & 0xff) << 8 | jpg[1] & 0xff); // JPEG's start-of-image marker
		BufferedImage written = ImageIO.read(new ByteArrayInputStream(jpg));
		assertEquals(2, written.getWidth());
		// JPEG keeps colour at half resolution, so red and blue come back as one purple.
		Color purple = new Color(written.getRGB(1, 0));
		assertTrue(purple.toString(), purple.getRed() > 100 && purple.getBlue() > 100 && purple.getGreen() < 50);
	}

	@Test
	public void cheatApkIsFoundWhenOneListedPathExists() throws Exception {
		String cheat = dir.newFile("cheat.apk").getPath();
		// The list is ';'-separated, and one existing path is enough for true.
		assertTrue(JNIFunc.isCheatApk("/nowhere/a.apk;" + cheat));
		assertFalse(JNIFunc.isCheatApk("/nowhere/a.apk;/nowhere/b.apk"));
	}
}
