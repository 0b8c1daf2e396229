package com.melrolix.common.web.upload;

import com.melrolix.common.util.DateUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileItemFactory;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

public class FileUploadUtil {
	
	private List fileItems;
	
	private List formItems = new ArrayList();
	
		/**
		 * 
		 * @param request
		 * @param maxSize	最大上传维度：字节，0 表示不限制
		 * @throws FileUploadException
		 */
		@SuppressWarnings("unchecked")
		public FileUploadUtil(HttpServletRequest request,long maxSize) throws FileUploadException{
			//判断 form是否为  混合表单
			if(!ServletFileUpload.isMultipartContent(request)){
				throw new FileUploadException("This request is not a mutipart request,please check the html form.");
			}else{
				FileItemFactory factory = new DiskFileItemFactory();
				ServletFileUpload	upload = new ServletFileUpload(factory);
				if(maxSize!=0L){
					upload.setFileSizeMax(maxSize);
				}
				List items = upload.parseRequest(request);
				Iterator it = items.iterator();
				//只保留文件域，普通表单参数另存于 formItems
				while(it.hasNext()){
					FileItem item =(FileItem )it.next();
					if(item.isFormField()){
						formItems.add(item);
						it.remove();
						continue;
					}
				}
				this.fileItems =  items;
			}
		}
		
		/**
		 *	校验上传文件拓展名，不区分大小写
		 * @param extAllowed	允许的文件拓展名，以逗号分隔
		 * @return	true 合法， false 一般为不合法
		 */
		public boolean validateExt(String extAllowed){
			Iterator it = this.fileItems.iterator();
			while(it.hasNext()){
				FileItem item =(FileItem )it.next();
				String filename = item.getName();
				if(filename.length()>0){
					String ext = filename.lastIndexOf(".") == -1 ? "" : filename.substring(filename.lastIndexOf("."));
					if(StringUtils.isBlank(ext)){
						return false;
					}
					if(!isExtIn(ext, extAllowed)){
						return false;
					}
				}
			}
			return true;
		}
		
		/**
		 * 	文件上传过滤器
		 * @param extAllowed	允许的文件拓展名，以逗号分隔  解析出来，把非法的去除
		 * @return
		 */
		public FileUploadUtil  parseAlloedExt(String extAllowed){
			Iterator it = this.fileItems.iterator();
			while(it.hasNext()){
				FileItem item =(FileItem )it.next();
				String filename = item.getName();
				if(filename.length()>0){
					String ext = filename.lastIndexOf(".") == -1 ? "" : filename.substring(filename.lastIndexOf("."));
					if(StringUtils.isBlank(ext)){
						it.remove();
						continue;
					}
					if(!isExtIn(ext, extAllowed)){
						it.remove();
					}
				}
			}
			return this;			
		}
		
		/**
		 * ext (with its dot) matches one of the comma- or space-separated entries, with or without
		 * their dot, ignoring case
		 */
		private static boolean isExtIn(String ext, String extAllowed){
			return ArrayUtils.contains(StringUtils.split(extAllowed.toLowerCase().replace(".", ""), ", "), ext.substring(1).toLowerCase());
		}
		
		/**
		 * 上传 web表单的第一个文件
		 * @param localPath		服务器路径
		 * @param localFileName	文件保存服务器名
		 * @return UploadFile
		 * @throws Exception
		 */
		public UploadFile  upload(String localPath,String localFileName) throws Exception{
			if(fileItems.size()>0){
					FileItem  fileItem = (FileItem)fileItems.get(0);
					return upload(fileItem, localPath,localFileName,false);
			}
			return null;
		}
		/**
		 * 上传 web表单的第一个文件
		 * @param localPath	服务器路径
		 * @return UploadFile
		 * @throws Exception
		 */
		public UploadFile  uploadWithNativeName(String localPath) throws Exception{
			if(fileItems.size()>0){
					FileItem  fileItem = (FileItem)fileItems.get(0);
					return upload(fileItem, localPath,null,false);
			}
			return null;
		}
		/**
		 * 上传 web表单的所有文件，使用原文件名
		 * @param localPath	服务器路径
		 * @return UploadFile 对象列表
		 * @throws Exception
		 */
		public List  uploadsWithNativeNames(String localPath) throws Exception{
			List  list = new ArrayList();
			Iterator it = this.fileItems.iterator();
			while(it.hasNext()){
					FileItem  fileItem = (FileItem)it.next();
					list.add(upload(fileItem, localPath,null,false));
			}
			return list;
		}
		
		/**
		 * 上传 web表单的所有文件
		 * @param localPath	服务器路径
		 * @return UploadFile 对象列表
		 * @throws Exception
		 */
		public List  uploadsWithAutoName(String localPath) throws Exception{
			List  list = new ArrayList();
			Iterator it = this.fileItems.iterator();
			while(it.hasNext()){
					FileItem  fileItem = (FileItem)it.next();
					list.add(upload(fileItem, localPath,null,true));
			}
			return list;
		}

		
		/**
		 * 
		 * @param item
		 * @param localPath	 上传文件保存路径
		 * @param name		上传文件保存名(不含拓展名)
		 * @param autoName	是否自动命名
		 * @return UploadFile
		 * @throws Exception
		 */
		private UploadFile  upload(FileItem item,String localPath,String name,boolean autoName) throws Exception{
			String filename = item.getName();
			if(!StringUtils.isBlank(filename)){
				String baseName = filename.replace("\\","/");
				baseName = baseName.substring(baseName.lastIndexOf("/")+1);
				String ext = baseName.substring(baseName.lastIndexOf(".")+1);
				File dir = new File(localPath);
				if(!dir.exists()){
					dir.mkdirs();
				}
				if(autoName){
					String stem = DateUtil.format(DateUtil.yyyyMMddHHmm) + "_" + item.getSize();
					filename = stem + "." + ext;
					// a name already taken in the folder gets a counter, so no file is overwritten
					for(int i = 1; new File(dir, filename).exists(); i++){
						filename = stem + "_" + i + "." + ext;
					}
				}else{
					if(StringUtils.isBlank(name)){
						filename = baseName;
					}else{
						filename = name + "." + ext;
					}
				}
				
				String fullName = localPath + File.separator + filename;
				String fieldName = item.getFieldName();
				File file = new File(fullName);
				String dirPath = dir.getCanonicalPath();
				if(!dirPath.endsWith(File.separator)){
					dirPath = dirPath + File.separator;
				}
				if(!file.getCanonicalPath().startsWith(dirPath)){
					throw new IOException("Invalid upload file name: " + filename);
				}
				item.write(file);
				UploadFile f = new UploadFile();
				f.setFiledName(fieldName);
				f.setLocalName(name);
				f.setLocalPath(localPath);
				f.setNativeName(filename);
				return f;
			}
			return null;
		}

		/**
		 * 把 表单参数  与  文件 捆绑
		 * @param request
		 * @param localDir	服务器保存的路径
		 * @param files Map形式 键为文件域名
		 * @return 表单参数 Map形式 键为参数名
		 * @throws Exception
		 */
		public Map upload(HttpServletRequest request,String localDir,Map files) throws Exception{
			Iterator it = this.fileItems.iterator();
			while(it.hasNext()){
					FileItem  fileItem = (FileItem)it.next();
					files.put(fileItem.getFieldName(), upload(fileItem, localDir,null,false));
			}
			Map params = new HashMap();
			String encoding = request.getCharacterEncoding();
			it = this.formItems.iterator();
			while(it.hasNext()){
					FileItem  item = (FileItem)it.next();
					params.put(item.getFieldName(), encoding == null ? item.getString() : item.getString(encoding));
			}
			return params;
		}
		
		public static void main(String[] args) {
		}

}
