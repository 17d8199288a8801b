/*
 * Saves one object to an app-private file with Java serialization and reads it back by the same
 * name; both methods swallow failures and print the stack trace, so a failed read simply returns
 * null.
 */
package com.example.shopsuzhouseller.util;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class handleObject {

    /**
     * 写入数据文件名objName
     * @param objName 目标名称
     * @param context 上下文
     * @param obj 写入的数据对象
     * @param <T> 泛型
     */
    public static <T>void WriteObj(String objName, Context context, T obj) {
        ObjectOutputStream objectOutputStream = null;
        try {
            try {
                // The old file is deleted first, so MODE_APPEND starts an empty file and the first
                // object ReadObj reads is the newest write.
                context.deleteFile(objName);
                objectOutputStream = new ObjectOutputStream(
                        context.openFileOutput(objName,
                                Context.MODE_APPEND));
                objectOutputStream.writeObject(obj);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } finally {
            try {
                if (objectOutputStream != null)
                    objectOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 读取目标文件objName
     * @param objName 目标名称
     * @param context 上下文
     * @param <T>泛型
     * @return 返回的数据对象
     */
    public static <T>T ReadObj(String objName, Context context) {
        T obj = null;
        FileInputStream fileInputStream = null;
        ObjectInputStream objectInputStream = null;
        try {
            try {
                fileInputStream = context.openFileInput(objName);
                objectInputStream = new ObjectInputStream(fileInputStream);
                // The cast is unchecked, so a stored object of another type fails with
                // ClassCastException at the caller's assignment, not here.
                obj = (T) objectInputStream.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            try {
                // Closing the object stream also closes the file stream; the file stream is closed
                // alone only when the ObjectInputStream constructor failed.
                if (objectInputStream != null)
                    objectInputStream.close();
                else if (fileInputStream != null)
                    fileInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return obj;
    }
}
