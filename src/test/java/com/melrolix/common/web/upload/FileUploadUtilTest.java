/*
 * Checks FileUploadUtil against hand-built multipart POST bodies whose file parts each hold
 * "content of <name>". Reading a saved file back shows which part landed under which name. Files
 * go to a TemporaryFolder that JUnit creates fresh for each test. The cases cover: refusing a
 * non-multipart request, saving under native, given or generated names, binding form fields,
 * refusing a name that escapes the folder, and extension filtering.
 */
package com.melrolix.common.web.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.melrolix.common.util.DateUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.mock.web.MockHttpServletRequest;

public class FileUploadUtilTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** A form field "note" holding non-ASCII text and one file field per name, each file holding its own name. */
	private static MockHttpServletRequest multipart(String[] fileNames) throws IOException {
		// Parts are separated by the boundary "XyZ" named in the content type below, with CRLF
		// line ends as multipart requires.
		StringBuffer body = new StringBuffer("--XyZ\r\nContent-Disposition: form-data; name=\"note\"\r\n\r\nhello 你好\r\n");
		for (int i = 0; i < fileNames.length; i++) {
			body.append("--XyZ\r\nContent-Disposition: form-data; name=\"file").append(i).append("\"; filename=\"")
					.append(fileNames[i]).append("\"\r\nContent-Type: application/octet-stream\r\n\r\n")
					.append("content of ").append(fileNames[i]).append("\r\n");
		}
		// The boundary followed by "--" closes the body; without it the parser would not see the
		// last part as ended.
		body.append("--XyZ--\r\n");
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/upload.do");
		request.setContentType("multipart/form-data; boundary=XyZ");
		// Encoded as UTF-8 so the non-ASCII text in "note" survives as bytes.
		request.setContent(body.toString().getBytes("UTF-8"));
		return request;
	}

	private String path() {
		return folder.getRoot().getPath();
	}

	private String read(String name) throws IOException {
		return FileUtils.readFileToString(new File(folder.getRoot(), name), "UTF-8");
	}

	@Test
	public void refusesARequestThatIsNotMultipart() {
		try {
			// A plain POST with no multipart content type is expected to fail in the constructor
			// itself.
			new FileUploadUtil(new MockHttpServletRequest("POST", "/upload.do"), 0);
			fail();
		} catch (FileUploadException e) {
			// expected
		}
	}

	@Test
	public void uploadsEachFileWithItsNativeNameAndDropsFormFields() throws Exception {
		// The client path "C:\docs\a.txt" should be saved as "a.txt" alone, though the part's
		// content still holds the full name.
		FileUploadUtil util = new FileUploadUtil(multipart(new String[] { "C:\\docs\\a.txt", "b.png" }), 0);
		List files = util.uploadsWithNativeNames(path());

		assertEquals(2, files.size());
		UploadFile first = (UploadFile) files.get(0);
		assertEquals("file0", first.getFiledName());
		assertEquals("a.txt", first.getNativeName());
		assertEquals(path(), first.getLocalPath());
		// Native-name uploads leave the local name null and record the target folder as the local
		// path.
		assertNull(first.getLocalName());
		assertEquals("content of C:\\docs\\a.txt", read("a.txt"));
		assertEquals("content of b.png", read("b.png"));
	}

	@Test
	public void bindsTheFormFieldsToTheFilesSavedUnderTheirNativeNames() throws Exception {
		MockHttpServletRequest request = multipart(new String[] { "a.txt", "b.png" });
		// Needed so the "note" field decodes as "hello 你好" instead of with the platform default
		// charset.
		request.setCharacterEncoding("UTF-8");
		Map files = new HashMap();
		// Returns the form fields as a map and fills files with UploadFile entries keyed by field
		// name ("file0", "file1").
		Map params = new FileUploadUtil(request, 0).upload(request, path(), files);

		assertEquals("hello 你好", params.get("note"));
		assertEquals(2, files.size());
		assertEquals("a.txt", ((UploadFile) files.get("file0")).getNativeName());
		assertEquals("b.png", ((UploadFile) files.get("file1")).getNativeName());
		assertEquals("content of a.txt", read("a.txt"));
		assertEquals("content of b.png", read("b.png"));
	}

	@Test
	public void uploadsTheFirstFileUnderAGivenOrItsNativeName() throws Exception {
		// Only the first file is saved; its extension is kept, so "saved" plus ".txt" becomes
		// "saved.txt".
		UploadFile named = new FileUploadUtil(multipart(new String[] { "a.txt", "b.png" }), 0).upload(path(), "saved");
		assertEquals("saved", named.getLocalName());
		assertEquals("saved.txt", named.getNativeName());
		assertEquals("content of a.txt", read("saved.txt"));

		UploadFile nativeName = new FileUploadUtil(multipart(new String[] { "b.png" }), 0).uploadWithNativeName(path());
		assertEquals("b.png", nativeName.getNativeName());
		assertTrue(new File(folder.getRoot(), "b.png").exists());
	}

	@Test
	public void autoNamesCarryTheTimeAndSize() throws Exception {
		String before = DateUtil.format(DateUtil.yyyyMMddHHmm);
		List files = new FileUploadUtil(multipart(new String[] { "a.txt", "b.txt" }), 0).uploadsWithAutoName(path());
		String name = ((UploadFile) files.get(0)).getNativeName();

		// The name is twelve digits of yyyyMMddHHmm, then the size: "content of a.txt" is 11 + 5 =
		// 16 bytes, hence "_16.txt". Fixed-width digits let the string comparison with the time
		// taken before the upload work as a time comparison.
		assertTrue(name, name.matches("\\d{12}_16\\.txt"));
		assertTrue(name, name.compareTo(before) >= 0);
		assertEquals("content of a.txt", read(name));
		assertEquals("content of b.txt", read(((UploadFile) files.get(1)).getNativeName()));
	}

	@Test
	public void refusesANameThatLeavesTheFolder() throws Exception {
		File dir = folder.newFolder("inner");
		try {
			// A name containing "../" must raise IOException, and no file may appear one folder
			// up.
			new FileUploadUtil(multipart(new String[] { "a.txt" }), 0).upload(dir.getPath(), "../escaped");
			fail();
		} catch (IOException e) {
			assertFalse(new File(folder.getRoot(), "escaped.txt").exists());
		}
	}

	@Test
	public void extensionRules() throws Exception {
		FileUploadUtil util = new FileUploadUtil(multipart(new String[] { "a.TXT", "b.png" }), 0);
		// Every file's extension must be listed. Case is ignored ("a.TXT" matches "txt"), the dot
		// and surrounding spaces are optional, and ".pngx" does not match "png".
		assertTrue(util.validateExt(".txt,.png"));
		assertFalse(util.validateExt(".txt"));
		assertTrue(util.validateExt("TXT, png"));
		assertFalse(util.validateExt(".txt,.pngx"));

		// parseAlloedExt returns the util for chaining. Uploads then keep only files with a listed
		// extension, so "b.png" is dropped without error.
		List kept = util.parseAlloedExt("txt,.pngx").uploadsWithNativeNames(path());
		assertEquals(1, kept.size());
		assertEquals("a.TXT", ((UploadFile) kept.get(0)).getNativeName());

		// A file with no extension ("README") fails validateExt and is dropped by the filter,
		// leaving one file.
		FileUploadUtil noExt = new FileUploadUtil(multipart(new String[] { "README", "c.txt" }), 0);
		assertFalse(noExt.validateExt(".txt"));
		assertEquals(1, noExt.parseAlloedExt(".txt").uploadsWithNativeNames(path()).size());
	}
}
