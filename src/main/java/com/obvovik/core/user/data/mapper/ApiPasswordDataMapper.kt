/*
 * Maps domain password-change data to its API model, passing the old and new passwords through
 * unchanged.
 */
package com.obvovik.core.user.data.mapper

import com.obvovik.core.data.model.ApiUpdatePasswordData
import com.obvovik.core.domain.model.UpdatePasswordData

class ApiPasswordDataMapper {
    fun convertUpdatePasswordDataToApiUpdatePasswordData(data: UpdatePasswordData) =
        ApiUpdatePasswordData(
            oldPassword = data.oldPassword,
            newPassword = data.newPassword
        )
}
