package com.bratebex.manager.font.util;

import android.text.TextUtils;
import android.util.SparseArray;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public class TtfFontParser {

    private ArrayList<CmapSubtable> cmapSubtables = new ArrayList<>();

    public static int familyNameId = 1;

    public String getFontFamilyName(){
        CmapSubtable table = selectUnicodeSubtable();
        if (table!=null){
            // Name ID 1 is the font family name; null is returned when it is missing or empty.
            NameRecord record = table.namesById.get(familyNameId);
            if (record!=null){
                if (!TextUtils.isEmpty(record.value)){
                    return record.value;
                }
            }
        }
        return null;
    }


    public CmapSubtable selectUnicodeSubtable(){
        Iterator<CmapSubtable> itr = cmapSubtables.iterator();
        while (itr.hasNext()) {
            CmapSubtable table = itr.next();
            // Prefers a platform 3 group matching the default locale, US English or Simplified
            // Chinese; otherwise the first group read, or null when no name table was parsed.
            if (table.platformId == 3) {
                if (table.languageId == 0x0409 && Locale.getDefault().equals(Locale.US)) {
                    return table;
                } else if (table.languageId == 0x0804 && Locale.getDefault().equals(Locale.CHINA)) {
                    return table;
                }
            }
        }
        return cmapSubtables.size() > 0 ? cmapSubtables.get(0) : null;
    }


    public void loadFile(String filePath) throws IOException {
        // Results from an earlier file are cleared first, so a failed parse leaves no stale names.
        cmapSubtables.clear();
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

        // Only version 1.0 is accepted; others return with no subtables, so getFontFamilyName
        // gives null.
        if (majorVer != 0x01 || minorVer != 0x00) {
            return;
        }
        //跳过searchRange,entrySelector,rangeShift
        racFile.seek(12);
        byte[] bytes = new byte[4];
        TableRecord tableName = null, tableCmap = null;
        // Each table record is 16 bytes: tag, checksum, offset, length. The scan stops once both
        // name and cmap are found or a tag is empty.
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

            CmapSubtable subtable = null;
            for (int i = 0; i < nameTableHeader.count; i++) {
                short platformId = racFile.readShort();
                short encodingId = racFile.readShort();
                short languageId = racFile.readShort();

                // Name records are sorted by platform, encoding and language, so consecutive
                // records with the same triple share one group; a change starts a new one.
                if (subtable == null || subtable.platformId != platformId
                        || subtable.encodingId != encodingId
                        || subtable.languageId != languageId) {
                    subtable = new CmapSubtable();
                    subtable.platformId = platformId;
                    subtable.encodingId = encodingId;
                    subtable.languageId = languageId;
                    cmapSubtables.add(subtable);
                }

                NameRecord nameRecord = new NameRecord();
                nameRecord.nameId = racFile.readShort();
                // Records are keyed by name ID, so a later duplicate ID in a group replaces the
                // earlier one.
                subtable.namesById.put(nameRecord.nameId, nameRecord);
                int strLen = racFile.readUnsignedShort();
                int strOff = racFile.readUnsignedShort();
                long unreadPos = racFile.getFilePointer();
                byte[] nameBytes = new byte[strLen];
                // String data lies at table start plus storage offset plus the record's own
                // offset; e.g. 0x100 + 0x46 + 0x10 = 0x156.
                racFile.seek(tableName.offset + strOff + nameTableHeader.stringOffset);
                racFile.read(nameBytes);

                String str = "ISO-8859-1";
                // Unicode platform and Windows Unicode strings are big-endian UTF-16 without a BOM,
                // which Java's UTF-16 reads as big-endian.
                if (subtable.platformId == 0
                        || subtable.platformId == 3 && subtable.encodingId == 1) {
                    str = "UTF-16";
                } else if (subtable.platformId == 2) {
                    if (subtable.encodingId == 0) {
                        str = "US-ASCII";
                    } else if (subtable.encodingId == 1) {
                        str = "ISO-10646-1";
                    } else {
                        str = "ISO-8859-1";
                    }
                }
                nameRecord.value = new String(nameBytes, str);
                // Returns to just after this 12-byte record so the next record is read in
                // sequence.
                racFile.seek(unreadPos);
            }
        }
        if (tableCmap != null) {
            racFile.seek(tableCmap.offset);
            //skip cmap version
            racFile.readShort();
            // The cmap records are read only to move past them; nothing from them is kept.
            int tableCount = racFile.readUnsignedShort();
            PlaceholderRecord placeHolders[] = new PlaceholderRecord[tableCount];
            for (int i = 0; i < tableCount; i++) {
                PlaceholderRecord record = new PlaceholderRecord();

                //skip platformId
                racFile.readShort();
                //skip encodingId
                racFile.readShort();
                //skip offset
                racFile.readInt();

                placeHolders[i] = record;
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

    private static class CmapSubtable {
        int platformId;
        int encodingId;
        int languageId;
        SparseArray<NameRecord> namesById = new SparseArray<>();
    }

    private static class PlaceholderRecord {
    }

}
