package unnamed;

/** The extras a ViewModel is created with. */
public abstract class ViewModelCreationExtras extends androidx.lifecycle.viewmodel.CreationExtras {
}
