/*
 * Tests FtpUtil against a fake FTP server that runs in the same process, with a fresh server per
 * test. Each server has one account whose home is "/" and holds only the directories "/" and
 * "/in". Uploads come from real files in a temporary folder or from in-memory streams. The tests
 * check the result in the fake file system and by downloading it again. They also check that
 * uploaded local files are no longer held open, that mixed line endings survive unchanged, and
 * that a refused login or a missing remote folder raises IOException.
 */
package com.melrolix.common.net.ftp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.mockftpserver.core.socket.ServerSocketFactory;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.FileSystem;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;

public class FtpUtilTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private FakeFtpServer server;
	private FileSystem fs;
	private FtpUtil ftp;

	@Before
	public void start() {
		// The anonymous subclass sets the protected serverSocketFactory field in an instance
		// initializer, so the control socket listens only on the loopback address, with a backlog
		// of 50.
		server = new FakeFtpServer() {
			{
				serverSocketFactory = new ServerSocketFactory() {
					public ServerSocket createServerSocket(int port) throws IOException {
						return new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
					}
				};
			}
		};
		server.setServerControlPort(0);
		server.addUserAccount(new UserAccount("user", "secret", "/"));
		fs = new UnixFakeFileSystem();
		fs.add(new DirectoryEntry("/"));
		fs.add(new DirectoryEntry("/in"));
		server.setFileSystem(fs);
		server.start();
		ftp = new FtpUtil("127.0.0.1", server.getServerControlPort(), "user", "secret");
	}

	@After
	public void stop() {
		ftp.disConnect();
		server.stop();
	}

	private File localFile(String name, String content) throws IOException {
		File f = new File(folder.getRoot(), name);
		FileUtils.writeStringToFile(f, content, "UTF-8");
		return f;
	}

	private String stored(String path) throws IOException {
		// Reads the uploaded bytes straight from the fake file system rather than over FTP, so an
		// upload check does not depend on FtpUtil's download code.
		return IOUtils.toString(((FileEntry) fs.getEntry(path)).createInputStream(), "UTF-8");
	}

	/** Whether this process still holds the file open. */
	private static boolean isOpen(File file) throws IOException {
		// Lists this process's descriptors under /proc/self/fd, so the check needs a /proc file
		// system. Each descriptor is a symbolic link to the file it holds.
		File[] fds = new File("/proc/self/fd").listFiles();
		for (int i = 0; i < fds.length; i++) {
			try {
				// The file is compared by canonical path because descriptor links point to
				// resolved paths, and the temporary folder's path may pass through a symbolic
				// link.
				if (Files.readSymbolicLink(fds[i].toPath()).equals(file.getCanonicalFile().toPath())) {
					return true;
				}
			} catch (IOException closed) {
				// closed meanwhile
			}
		}
		return false;
	}

	@Test
	public void uploadsFromAFileInBinaryAndDownloadsToAStream() throws Exception {
		File a = localFile("a.txt", "lf\ncrlf\r\nend");
		// The remote name a.txt is relative to the account's home "/", so the file is expected at
		// /a.txt.
		ftp.connect().uploadFile("a.txt", a.getPath());
		assertFalse(isOpen(a));
		assertEquals("lf\ncrlf\r\nend", stored("/a.txt"));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ftp.downloadFile("a.txt", out);
		assertEquals("lf\ncrlf\r\nend", out.toString("UTF-8"));
	}

	@Test
	public void uploadsSeveralFilesIntoAFolderAndDownloadsToAFile() throws Exception {
		String[] files = new String[] { localFile("1.txt", "first").getPath(), localFile("2.txt", "second").getPath() };
		// The folder form stores each local file under "/in" with its own file name, so 2.txt ends
		// up at /in/2.txt.
		ftp.uploadFile("/in", files);
		assertEquals("second", stored("/in/2.txt"));
		assertFalse(isOpen(new File(files[0])));
		File local = new File(folder.getRoot(), "down.txt");
		ftp.downloadFile("/in/1.txt", local.getPath());
		assertEquals("first", FileUtils.readFileToString(local, "UTF-8"));
	}

	@Test
	public void uploadsFromAStreamAndDownloadsAsAStream() throws Exception {
		ftp.uploadFile("s.txt", new ByteArrayInputStream("streamed bytes".getBytes("UTF-8")));
		InputStream in = ftp.downloadFile("s.txt");
		assertEquals("streamed bytes", IOUtils.toString(in, "UTF-8"));
		in.close();
	}

	@Test
	public void failuresRaise() throws Exception {
		try {
			// The password is wrong for the account, so connect must raise IOException; fail() is
			// reached only if it returns normally.
			new FtpUtil("127.0.0.1", server.getServerControlPort(), "user", "wrong").connect();
			fail();
		} catch (IOException e) {
			// login refused
		}
		try {
			// "/missing" does not exist on the fake server, so the upload must raise IOException
			// instead of failing silently.
			ftp.uploadFile("/missing/s.txt", new ByteArrayInputStream(new byte[1]));
			fail();
		} catch (IOException e) {
			// no such folder
		}
	}
}
