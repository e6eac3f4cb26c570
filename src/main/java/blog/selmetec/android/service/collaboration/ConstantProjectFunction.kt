/*
 * Adapts a fixed Project into an RxJava Function, so any Unit input maps to the Project given at
 * construction.
 */
package blog.selmetec.android.service.collaboration

import blog.selmetec.data.cdm.project.Project

import io.reactivex.rxjava3.functions.Function

import kotlin.Unit

internal class ConstantProjectFunction(private val project: Project) : Function<Unit, Project>
{
    private fun returnProject(it: Unit) = this.project
    override fun apply(t: Unit): Project = this.returnProject(t)
}
