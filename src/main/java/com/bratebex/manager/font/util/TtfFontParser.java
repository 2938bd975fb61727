/*
 * Reads a TrueType font file and extracts its family name from the name table. loadFile clears
 * earlier results and parses the file, grouping name records by platform, encoding and language.
 * getFontFamilyName must be called after that: it asks selectNameRecordGroup for one group and
 * looks up name id familyNameId in it.
 */
package com.bratebex.manager.font.util;

import android.text.TextUtils;
import android.util.SparseArray;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public class TtfFontParser {

    /**
     * Filled in file order by parseFont and emptied at the start of each loadFile.
     */
    private ArrayList<NameRecordGroup> nameRecordGroups = new ArrayList<>();

    /**
     * Name id 1 is the font family name in the OpenType name table. Because this field is static,
     * changing it changes what every parser returns.
     */
    public static int familyNameId = 1;

    /**
     * Only the selected group is consulted. Null comes back if that group lacks the name or its
     * value is empty, even when another group has one.
     */
    public String getFontFamilyName(){
        NameRecordGroup group = selectNameRecordGroup();
        if (group!=null){
            NameRecord record = group.namesById.get(familyNameId);
            if (record!=null){
                if (!TextUtils.isEmpty(record.value)){
                    return record.value;
                }
            }
        }
        return null;
    }


    /**
     * With the default locale Locale.US and groups (1,0,0) then (3,1,0x0409), the second group is
     * returned; with a French default locale the first is.
     */
    public NameRecordGroup selectNameRecordGroup(){
        Iterator<NameRecordGroup> itr = nameRecordGroups.iterator();
        while (itr.hasNext()) {
            NameRecordGroup group = itr.next();
            // Prefers a platform 3 group matching the default locale, US English or Simplified
            // Chinese; otherwise the first group read, or null when no name group was parsed.
            if (group.platformId == 3) {
                if (group.languageId == 0x0409 && Locale.getDefault().equals(Locale.US)) {
                    return group;
                } else if (group.languageId == 0x0804 && Locale.getDefault().equals(Locale.CHINA)) {
                    return group;
                }
            }
        }
        return nameRecordGroups.size() > 0 ? nameRecordGroups.get(0) : null;
    }


    /**
     * Any I/O error propagates after the file is closed. Because the list was cleared first, a
     * failed or rejected file leaves no groups.
     */
    public void loadFile(String filePath) throws IOException {
        nameRecordGroups.clear();
        RandomAccessFile racFile = null;
        try {
            racFile = new RandomAccessFile(filePath, "r");
            parseFont(racFile);
        } finally {
            if (racFile != null) {
                try {
                    racFile.close();
                } catch (Exception ignore) {

                }
            }
        }
    }


    private void parseFont(RandomAccessFile racFile) throws IOException {
        short majorVer, minorVer, numTables;
        majorVer = racFile.readShort();
        minorVer = racFile.readShort();
        numTables = racFile.readShort();

        // Only sfnt version 1.0 (major 1, minor 0) is accepted. Any other version returns with no
        // names read.
        if (majorVer != 0x01 || minorVer != 0x00) {
            return;
        }
        //跳过searchRange,entrySelector,rangeShift
        racFile.seek(12);
        byte[] bytes = new byte[4];
        TableRecord tableName = null, tableCmap = null;
        // Each table record is 16 bytes: tag, checksum, offset and length, read in that order. The
        // loop stops early once both name and cmap have been found.
        for (int i = 0; i < numTables; i++) {
            TableRecord record = new TableRecord();
            racFile.read(bytes);
            record.tag = new String(bytes);
            //skip checkSum
            racFile.readInt();
            record.offset = racFile.readInt();
            //skip length
            racFile.readInt();

            if ("name".equalsIgnoreCase(record.tag)) {
                tableName = record;
            } else if ("cmap".equalsIgnoreCase(record.tag)) {
                tableCmap = record;
            }
            if (tableName != null && tableCmap != null) {
                break;
            }
            if (record.tag == null || record.tag.length() == 0) {
                break;
            }
        }

        if (tableName != null) {
            racFile.seek(tableName.offset);
            NameTableHeader nameTableHeader = new NameTableHeader();
            //skip format
            racFile.readShort();
            nameTableHeader.count = racFile.readUnsignedShort();
            nameTableHeader.stringOffset = racFile.readUnsignedShort();

            NameRecordGroup group = null;
            for (int i = 0; i < nameTableHeader.count; i++) {
                short platformId = racFile.readShort();
                short encodingId = racFile.readShort();
                short languageId = racFile.readShort();

                // Records share a group only while consecutive records have the same platform,
                // encoding and language. The same triple appearing again after a different one
                // starts a new group, and a repeated name id within a group replaces the earlier
                // record.
                if (group == null || group.platformId != platformId
                        || group.encodingId != encodingId
                        || group.languageId != languageId) {
                    group = new NameRecordGroup();
                    group.platformId = platformId;
                    group.encodingId = encodingId;
                    group.languageId = languageId;
                    nameRecordGroups.add(group);
                }

                NameRecord nameRecord = new NameRecord();
                nameRecord.nameId = racFile.readShort();
                group.namesById.put(nameRecord.nameId, nameRecord);
                int strLen = racFile.readUnsignedShort();
                int strOff = racFile.readUnsignedShort();
                // The string lies elsewhere in the table, so the next record's position is saved
                // here and restored after reading. String data starts at the table offset plus
                // stringOffset plus the record's offset, for example 1000 + 78 + 10 = 1088.
                long unreadPos = racFile.getFilePointer();
                byte[] nameBytes = new byte[strLen];
                racFile.seek(tableName.offset + strOff + nameTableHeader.stringOffset);
                racFile.read(nameBytes);

                // Platforms not matched below, including Macintosh, keep this ISO-8859-1 default.
                String charsetName = "ISO-8859-1";
                // Unicode platform and Windows Unicode strings are big-endian UTF-16 without a BOM,
                // which Java's UTF-16 reads as big-endian.
                if (group.platformId == 0
                        || group.platformId == 3 && group.encodingId == 1) {
                    charsetName = "UTF-16";
                } else if (group.platformId == 2) {
                    if (group.encodingId == 0) {
                        charsetName = "US-ASCII";
                    } else if (group.encodingId == 1) {
                        charsetName = "ISO-10646-1";
                    } else {
                        charsetName = "ISO-8859-1";
                    }
                }
                nameRecord.value = new String(nameBytes, charsetName);
                racFile.seek(unreadPos);
            }
        }
        if (tableCmap != null) {
            racFile.seek(tableCmap.offset);
            //skip cmap version
            racFile.readShort();
            int tableCount = racFile.readUnsignedShort();
            EncodingRecord encodingRecords[] = new EncodingRecord[tableCount];
            for (int i = 0; i < tableCount; i++) {
                EncodingRecord record = new EncodingRecord();

                //skip platformId
                racFile.readShort();
                //skip encodingId
                racFile.readShort();
                //skip offset
                racFile.readInt();

                encodingRecords[i] = record;
            }
        }
    }

    private static class NameTableHeader {
        int count;
        int stringOffset;
    }

    private static class TableRecord {
        String tag;
        int offset;
    }

    private static class NameRecord {
        int nameId;
        String value;
    }

    /**
     * One platform, encoding and language combination, with its names keyed by name id.
     */
    private static class NameRecordGroup {
        int platformId;
        int encodingId;
        int languageId;
        SparseArray<NameRecord> namesById = new SparseArray<>();
    }

    private static class EncodingRecord {
    }

}
