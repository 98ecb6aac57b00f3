package com.GaldeRio.kekemeish.chat.runtimepermissions;

//权限的行为
enum Permissions {
    //授权了
    GRANTED,
    //拒绝了
    DENIED,
    //根本没找到该授权
    NOT_FOUND
}
