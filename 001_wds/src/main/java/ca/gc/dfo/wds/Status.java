package ca.gc.dfo.wds;

/**
 * Status indiquant l'état d'une opération du WDS : "ok" ou "error", accompagné d'un message.
 * 
 */
public class Status
{
        private static final String OK = "ok";
        private static final String ERROR = "error";

        private String status;
        private String message;

        // Constructeur : status ok, message vide
        public Status()
        {
                this.status = OK;
                this.message = "";
        }

        // Function permettant de créer un status d'erreur
        public static Status createStatusError(String message)
        {
                Status status = new Status();
                status.assignStatusERROR(message);
                return status;
        }

        // Function permettant de placer le status à ok
        public void assignStatusOK(String message)
        {
                this.status = OK;
                this.message = message;
        }

        // Function permettant de placer le status en erreur
        public void assignStatusERROR(String message)
        {
                this.status = ERROR;
                this.message = message;
        }

        public boolean equalsOk()
        {
                return OK.equals(this.status);
        }

        public boolean equalsError()
        {
                return ERROR.equals(this.status);
        }

        // Seuls "ok" et "error" sont acceptés
        public void setStatus(String status) throws StatusException
        {
                if (!OK.equals(status) && !ERROR.equals(status))
                        throw new StatusException("Invalid status !");
                this.status = status;
        }

        public void setMessage(String message)
        {
                this.message = message;
        }

        public String getStatus()
        {
                return this.status;
        }

        public String getMessage()
        {
                return this.message;
        }
}
