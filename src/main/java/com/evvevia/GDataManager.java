/*
 * Each call to cleanOldRMS deletes the store of the current kind and advances the index. Starting
 * from 0, five calls clear every kind and leave the index at 5.
 */
package com.evvevia;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/** The five kinds of saved data, one record store each. */
public class GDataManager {
	/**
	 * These display names are in the same order as RMS_NAMES.
	 */
	public static final String[] DATATYPE_CNAMES = { "账号信息", "角色数据", "游戏设置", "好友列表", "聊天记录" };
	static final String[] RMS_NAMES = { "account", "role", "setting", "friend", "chat" };
	/** The kind under repair, 5 when done. */
	public static int cleanOldRMSType = 5;

	public static void cleanOldRMS() {
		try {
			RecordStore.deleteRecordStore(RMS_NAMES[cleanOldRMSType]);
		} catch (RecordStoreException e) {
			// nothing saved of this kind: nothing to repair
		}
		// The index advances even when deletion failed, so a missing store never stalls the
		// repair.
		cleanOldRMSType++;
	}
}
