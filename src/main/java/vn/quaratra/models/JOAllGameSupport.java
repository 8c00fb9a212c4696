/*
 * Two nullable Boolean flags, with a toString that prints both, nulls included.
 */
package vn.quaratra.models;

public class JOAllGameSupport {

	public Boolean allGame;
	public Boolean adm;
	
	@Override
	public String toString(){
		return "JOAllGameSupport{allGame=" + allGame + ", adm=" + adm + "}";
	}
}
