/*
 * An unchecked exception with a writable message that starts as null.
 */
package blog.selmetec.data.common.exeption

class RealmObjectNotFoundException: RuntimeException(){
    override var message: String? = null
}
