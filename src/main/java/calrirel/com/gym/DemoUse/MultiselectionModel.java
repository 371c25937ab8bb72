package calrirel.com.gym.DemoUse;

/**
 * Plain holder for one entry of the multi-select dialog: an id, a name and whether it is ticked.
 * Entries start unticked; the dialog's adapter sets the flag.
 */
public class MultiselectionModel {
    private String _id, _name;
    private boolean myselection;

    public MultiselectionModel(String _id, String _name) {
        this._id = _id;
        this._name = _name;
    }

    public String get_id() {
        return _id;
    }

    public String get_name() {
        return _name;
    }

    public boolean isMyselection() {
        return myselection;
    }

    public void setMyselection(boolean myselection) {
        this.myselection = myselection;
    }
}
