package service

/**
 * A Thuzi service started with the app: `ServicesAssembly` binds it, `ThuziAssembly.configure` resolves it at start
 * (as `StartupService`), which starts its work.
 */
interface ServiceContract
