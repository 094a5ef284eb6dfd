/*
 * Wraps another Cursor so that text columns come back decrypted. getString reads the raw value
 * from the wrapped cursor, passes any non-empty value through ResourceUtils.decrypt, and falls
 * back to the raw value if that throws. Every other call goes straight to the wrapped cursor,
 * including movement, the typed getters, observers, extras and close, so position and lifetime are
 * shared with it. The wrapped cursor must not be null, since every delegating method dereferences
 * it. getNotificationUri is the one method that does not delegate.
 */
package com.wellebex.winner.helper;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

/**
 * <code>Cursor</code>的代理类，用于读取需进行解密处理的列值，其中调用<code>getString</code>函数将对读取的列值进行解密操作，假如解密失败，亦不会引发异常；
 * 其它函数直接委托给被代理的<code>Cursor</code>，<code>getNotificationUri</code>始终返回null。
 *
 */
public final class DecodingCursor implements Cursor {
    /**
     * <code>Cursor</code>实例成员变量
     */
    private Cursor cursor;

    /**
     * 构造函数
     *
     * 依赖注入一个<code>Cursor</code>接口参数对象
     *
     * @param cursor 被代理的Cursor对象
     */
    public DecodingCursor(Cursor cursor) {
        // Stored as a plain reference, so moving or closing the wrapper moves or closes this same
        // cursor.
        this.cursor = cursor;
    }

    @Override
    public final void close() {
        this.cursor.close();
    }

    @Override
    public final void copyStringToBuffer(int column, CharArrayBuffer buffer) {
        // Copies the raw stored text, not the decrypted form that getString returns, so a
        // CharArrayBuffer filled here holds the encrypted value.
        this.cursor.copyStringToBuffer(column, buffer);
    }

    @Override
    public final void deactivate() {
        this.cursor.deactivate();
    }

    @Override
    public final byte[] getBlob(int column) {
        return this.cursor.getBlob(column);
    }

    @Override
    public final int getColumnCount() {
        return this.cursor.getColumnCount();
    }

    @Override
    public final int getColumnIndex(String columnName) {
        return this.cursor.getColumnIndex(columnName);
    }

    @Override
    public final int getColumnIndexOrThrow(String columnName) {
        return this.cursor.getColumnIndexOrThrow(columnName);
    }

    @Override
    public final String getColumnName(int column) {
        return this.cursor.getColumnName(column);
    }

    @Override
    public final String[] getColumnNames() {
        return this.cursor.getColumnNames();
    }

    @Override
    public final int getCount() {
        return this.cursor.getCount();
    }

    @Override
    public final double getDouble(int column) {
        return this.cursor.getDouble(column);
    }

    @Override
    public final Bundle getExtras() {
        return this.cursor.getExtras();
    }

    @Override
    public final void setExtras(Bundle extras) {
        this.cursor.setExtras(extras);
    }

    @Override
    public final float getFloat(int column) {
        return this.cursor.getFloat(column);
    }

    @Override
    public final int getInt(int column) {
        return this.cursor.getInt(column);
    }

    @Override
    public final long getLong(int column) {
        return this.cursor.getLong(column);
    }

    @Override
    public final int getPosition() {
        return this.cursor.getPosition();
    }

    @Override
    public final short getShort(int column) {
        return this.cursor.getShort(column);
    }

    @Override
    public final String getString(int column) {
        // Raw text as stored in the column; it may be null for a NULL column.
        String columnValue = this.cursor.getString(column);

        try {
            // Values that StringUtils2.isEmpty reports as empty skip decryption and are returned
            // as read.
            if (!StringUtils2.isEmpty((CharSequence) columnValue)) {
                columnValue = ResourceUtils.decrypt(columnValue);
            }
        } catch (Exception e) {
            // Any exception from decryption is printed and swallowed; columnValue still holds the
            // raw text, so the caller gets the stored value instead of an error.
            e.printStackTrace();
        }

        return columnValue;
    }

    @Override
    public final boolean getWantsAllOnMoveCalls() {
        return this.cursor.getWantsAllOnMoveCalls();
    }

    @Override
    public final boolean isAfterLast() {
        return this.cursor.isAfterLast();
    }

    @Override
    public final boolean isBeforeFirst() {
        return this.cursor.isBeforeFirst();
    }

    @Override
    public final boolean isClosed() {
        return this.cursor.isClosed();
    }

    @Override
    public final boolean isFirst() {
        return this.cursor.isFirst();
    }

    @Override
    public final boolean isLast() {
        return this.cursor.isLast();
    }

    @Override
    public final boolean isNull(int column) {
        // Answers for the raw stored value; decryption plays no part here.
        return this.cursor.isNull(column);
    }

    @Override
    public final boolean move(int offset) {
        return this.cursor.move(offset);
    }

    @Override
    public final boolean moveToFirst() {
        return this.cursor.moveToFirst();
    }

    @Override
    public final boolean moveToLast() {
        return this.cursor.moveToLast();
    }

    @Override
    public final boolean moveToNext() {
        return this.cursor.moveToNext();
    }

    @Override
    public final boolean moveToPosition(int position) {
        return this.cursor.moveToPosition(position);
    }

    @Override
    public final boolean moveToPrevious() {
        return this.cursor.moveToPrevious();
    }

    @Override
    public final void registerContentObserver(ContentObserver observer) {
        this.cursor.registerContentObserver(observer);
    }

    @Override
    public final void registerDataSetObserver(DataSetObserver observer) {
        this.cursor.registerDataSetObserver(observer);
    }

    @Override
    public final boolean requery() {
        return this.cursor.requery();
    }

    @Override
    public final Bundle respond(Bundle extras) {
        return this.cursor.respond(extras);
    }

    @Override
    public final void setNotificationUri(ContentResolver cr, Uri uri) {
        this.cursor.setNotificationUri(cr, uri);
    }

    @Override
    public final void unregisterContentObserver(ContentObserver observer) {
        this.cursor.unregisterContentObserver(observer);
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver observer) {
        this.cursor.unregisterDataSetObserver(observer);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final int getType(int column) {
        // Cursor.getType exists only from Honeycomb on, which the annotation marks; the result is
        // the stored column type.
        return this.cursor.getType(column);
    }

    @Override
    public final Uri getNotificationUri() {
        // Always null, whatever notification URI was set on the wrapped cursor, so it cannot be
        // read back through the wrapper.
        return null;
    }
}
