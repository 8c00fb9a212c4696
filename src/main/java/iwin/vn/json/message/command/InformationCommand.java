/*
 * Command name strings for error reports, registration info and the quest list, accept and submit
 * steps.
 */
package iwin.vn.json.message.command;

public class InformationCommand {
	public static final String ERROR_COMMAND = "ERROR_COMMAND";
	public static final String REGISTER_INFOR = "REGISTER_INFOR";
	
	public static final String GET_QUEST_LIST	= "GET_QUEST_LIST";
	public static final String ACCEPT_QUEST			= "ACCEPT_QUEST";
	public static final String SUBMIT_QUEST			= "SUBMIT_QUEST";
}
