/*
 * Builds a SourceEntity from the current row of a cursor over source columns, reading both
 * permission bitmasks as 64-bit longs.
 */
package app.database.mapper;

import android.database.Cursor;

import com.garrito.kiteworks.domain.entity.SourceEntity;

public class SourceMapper {

    public SourceEntity toSource(Cursor cursor) {
        SourceEntity result = new SourceEntity();
        result.setDescription(cursor.getString(cursor.getColumnIndex("source_description")));
        result.setId(cursor.getString(cursor.getColumnIndex("source_id")));
        result.setName(cursor.getString(cursor.getColumnIndex("source_name")));
        result.setUrl(cursor.getString(cursor.getColumnIndex("source_url")));
        result.setTypeId(cursor.getInt(cursor.getColumnIndex("source_type_id")));
        result.setPermissionsAllowedBitMask(cursor.getLong(cursor.getColumnIndex("permissions_bitmask")));
        result.setPermissionsEnabledBitMask(cursor.getLong(cursor.getColumnIndex("permissionsBitmaskEnabled")));
        // No column supplies this flag, so every source read through this mapper is marked
        // enterprise regardless of the row's data.
        result.setEnterprise(true);
        return result;
    }
}
