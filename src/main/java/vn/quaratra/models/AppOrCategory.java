/*
 * Plain data holder for one entry: its type, title, image and two links.
 */
package vn.quaratra.models;

public class AppOrCategory {
	
	public String type;
	public String title;
	public String img;
	public String linkWeb;
	public String linkApp;

}
