/*
 * Keeps FileEntity values in a ConcurrentHashMap and pushes the map to a BehaviorSubject after
 * each change, so a late subscriber still gets the latest map. Writes go through a serialized view
 * of the subject, so concurrent onNext calls are not interleaved. The emitted value is the live
 * map itself, so holders of an old emission also see later changes. Nothing is emitted until the
 * first change, because the subject has no starting value.
 */
package app.file.cache

import android.annotation.SuppressLint
import com.garrito.kiteworks.domain.entity.FileEntity
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.ConcurrentHashMap

class FileCacheImpl : FileCache {
    private val subject: BehaviorSubject<Map<String, FileEntity>> = BehaviorSubject.create<Map<String, FileEntity>>()

    private val emitter = subject.toSerialized()

    private val cache = ConcurrentHashMap<String, FileEntity>()

    /**
     * The length prefix keeps name and parentId apart: without it, "ab" with "c" and "a" with "bc"
     * would share a key. A null name yields "null:null" followed by the parentId.
     */
    private fun keyOf(name: String?, parentId: Any?): String = "${name?.length}:$name$parentId"

    /**
     * Subscribers attach to the subject itself, while every emission goes through the serialized
     * emitter.
     */
    override fun observeFiles(): Observable<Map<String, FileEntity>> {
        return subject
    }

    @SuppressLint("CheckResult")
    override fun clear() {


        cache.clear()

        // The emission is scheduled on the computation scheduler, so observers may get the emptied
        // map after clear has returned.
        Observable.just(cache).observeOn(io.reactivex.schedulers.Schedulers.computation()).subscribe { map ->
            emitter.onNext(map)
        }
    }

    override fun getFile(fileName: String, parentId: String): FileEntity? {
        // Example: name "a.pdf" with parentId "7" gives key "5:a.pdf7".
        val compositeKey = keyOf(fileName, parentId)
        return cache[compositeKey]
    }

    @SuppressLint("CheckResult")
    override fun putFile(fileEntity: FileEntity) {
        val compositeKey = keyOf(fileEntity.name, fileEntity.parentId)

        // With no scheduler, just(...).subscribe runs at once on the calling thread, so the entry
        // is stored and emitted before putFile returns.
        Observable.just(fileEntity).subscribe {
            cache[compositeKey] = fileEntity
            emitter.onNext(cache)
        }
    }

    override fun removeFile(fileEntity: FileEntity) {
        removeFileByKey(fileEntity.name, fileEntity.parentId)
    }

    override fun removeFileByKey(fileName: String, parentId: String) {
        val compositeKey = keyOf(fileName, parentId)

        cache.remove(compositeKey)
        // Emits even when the key was not present, so observers get a map that did not change.
        emitter.onNext(cache)
    }

    override fun updateCachedFile(fileEntity: FileEntity) {
        val compositeKey = keyOf(fileEntity.name, fileEntity.parentId)

        // Only entries already cached are replaced. Since the key includes the name, an entity
        // whose name changed gets a new key and is ignored.
        if (cache.containsKey(compositeKey)) putFile(fileEntity)
    }

    @SuppressLint("CheckResult")
    override fun putFiles(needToCheckStatusList: ArrayList<FileEntity>) {


        // All entries are stored first and then one emission follows; an empty list still emits
        // the unchanged map.
        for (item in needToCheckStatusList) {
            val compositeKey = keyOf(item.name, item.parentId)
            cache.put(compositeKey, item)
        }

        Observable.just(cache).subscribe { map ->
            emitter.onNext(map)
        }
    }

}
