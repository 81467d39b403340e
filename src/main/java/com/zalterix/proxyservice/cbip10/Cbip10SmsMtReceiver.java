/*
 * Checks an incoming CBIP 1.0 submit for a client, turns it into a stored submit entity and builds
 * the protocol response. receive first runs validate. A nonzero code is sent back in the response,
 * and fail2Bus writes a matching failed Resp and Report through saveLogger. A valid submit may be
 * written to sendTaskList, gets its priority adjusted by fillSubmit from the client's level, and
 * is converted by StandardSubmitAdapter. It is then stamped with sid.current() and handed to
 * psModule.enterSubmit, whose result sets the final status. sendTaskList and productVerify may be
 * left null, and their steps are then skipped.
 */
package com.zalterix.proxyservice.cbip10;

import com.lxt2.adapter.cbip10.StandardSubmitAdapter;
import com.lxt2.base.ISaveLogger;
import com.lxt2.base.entity.EntityType;
import com.lxt2.base.entity.MsgType;
import com.lxt2.base.entity.ReportPhase;
import com.lxt2.base.entity.SubmitPhase;
import com.lxt2.base.persist.Report;
import com.lxt2.base.persist.Resp;
import com.lxt2.base.persist.SID;
import com.lxt2.base.persist.Submit;
import com.lxt2.base.util.EntityUtil;
import com.lxt2.base.util.Timestamp;
import com.lxt2.clientinfo.ClientVerifyBase;
import com.lxt2.clientinfo.IClientVerifyService;
import com.lxt2.mtprocess.IMsgIdUtil;
import com.lxt2.protocol.cbip10.Standard_Submit;
import com.lxt2.protocol.cbip10.Standard_Submit_Response;
import com.lxt2.proxyservice.ISubmitReceiver;
import com.lxt2.proxyservice.PSModule;
import com.lxt2.proxyservice.ProductVerify;
import com.lxt2.proxyservice.filter.ISendTaskList;
import com.lxt2.proxyservice.throughput.ISubmitThroughputStrategy;
import com.standardsm.phasenew.IMobileValidator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Cbip10SmsMtReceiver
        implements ISubmitReceiver<Standard_Submit, Standard_Submit_Response>
{

    /**
     * 日志
     */
    private static Logger logger = LoggerFactory.getLogger(Cbip10SmsMtReceiver.class);

    /**
     * 客户注册验证服务
     */
    private IClientVerifyService verifyService;

    /**
     * 手机号码验证器
     */
    private IMobileValidator mobileValidator;

    /**
     * 流速控制策略
     */
    private ISubmitThroughputStrategy strategy;

    /**
     * 行为控件注入器
     */
    private PSModule psModule;

    /**
     * sid生成器
     */
    private SID sid;

    /**
     * 待发间
     */
    private ISendTaskList sendTaskList;

    /**
     * 产品验证
     */
    private ProductVerify productVerify;

    /**
     * 回执日志
     */
    private ISaveLogger saveLogger;

    /**
     * msgID生成器
     */
    private IMsgIdUtil msgIdUtil;

    public void setSaveLogger(ISaveLogger saveLogger)
    {
        this.saveLogger = saveLogger;
    }

    public void setMsgIdUtil(IMsgIdUtil msgIdUtil)
    {
        this.msgIdUtil = msgIdUtil;
    }

    public void setProductVerify(ProductVerify productVerify)
    {
        this.productVerify = productVerify;
    }

    /**
     * 入库失败回执
     *
     * @param busSubmit
     * @param errorCode
     */
    private void fail2Bus(Submit busSubmit, int errorCode)
    {
        // One msgID is generated here and set on both the Resp and the Report, so the two failure
        // records share it.
        String msgID = msgIdUtil.msgString();
        busSubmit.sid(sid.current());
        Resp resp = new Resp(sid.current(), busSubmit);
        resp.setRespStatus((byte) errorCode);
        resp.setRespRecvTime(Timestamp.nowLxt());
        resp.setMsgID(msgID);
        saveLogger.save(resp);

        // The module id is taken from the client's verify record and stamped into the Report's
        // core fields.
        short moduleID = getModuleId(busSubmit.getClientID());
        Report report = new Report();
        EntityUtil.newEntityFillCore(report, EntityType.RPT, MsgType.SMS,
                ReportPhase.PROCED.getPhaseCode(), false, (byte) 0, moduleID);
        report.sid(sid.current());
        report.setClientSeq(busSubmit.getClientSeq());
        report.setSysSeq(busSubmit.getSysSeq());
        report.setClientID(busSubmit.getClientID());
        report.setReportRecvTime(Timestamp.nowLxt());
        // The report status and the resp status are both set to 2, and the validation code that
        // went back to the client is copied into both error fields.
        report.setReportStatus((byte) 2);
        report.setErrorCode(String.valueOf(errorCode));
        report.setRespErrorCode(String.valueOf(errorCode));
        report.setRespStatus((byte) 2);
        report.setMsgfmt(busSubmit.getMsgFmt());
        report.setMobile(busSubmit.getMobileAll());
        // The report is written as a single part, with part number and total both set to 1.
        report.setPkNumber((byte) 1);
        report.setPkTotal((byte) 1);
        report.setMsgID(msgID);
        report.setCustomArray(busSubmit.getCustomArray());
        saveLogger.save(report);
    }

    /**
     * Returns null when the client has no verify record.
     */
    private Short getModuleId(int clientId)
    {
        ClientVerifyBase verify = verifyService.getVerify(clientId);
        if (verify == null)
        {
            return null;
        }
        return verify.getModuleId();
    }

    @Override
    public Standard_Submit_Response receive(Standard_Submit submit,
                                            int clientId) {
        // verify is read before validation because fillSubmit needs it on the success path.
        ClientVerifyBase verify = verifyService.getVerify(clientId);
        int valid = validate(submit, clientId);
        if (valid != 0) {
            // commandStatus is set to the client id before the adapter converts the submit, as
            // fillSubmit does on the success path.
            submit.setCommandStatus(clientId);
            Submit busSubmit = StandardSubmitAdapter.getInstance().toPersistent(submit);
            Standard_Submit_Response response = createResponse(submit,
                    valid);
            fail2Bus(busSubmit, valid);
            return response;
        }

        if (sendTaskList != null)
        {
            // The mobile list is captured before the write so it can be put back afterwards.
            String mobile = submit.getDestMobileAll();
            try{
                sendTaskList.write(submit,clientId);
            }catch(Exception e)
            {
                if (logger.isErrorEnabled())
                {
                    logger.error("待发数据入库失败" + e.getMessage());
                }
            }
            //做过库处理之后将，手机号码改为原始
            if(submit.getMessageFormat()==34){
                submit.setDestMobileOne(mobile);
            }else {
                submit.setDestMobile(mobile);
            }
        }
        // valid is 0 here, so the response starts at status 0, and the enterSubmit result below
        // overwrites that status.
        Standard_Submit_Response response = createResponse(submit, valid);
        fillSubmit(submit, verify);
        Submit busSubmit = StandardSubmitAdapter.getInstance().toPersistent(submit);
        EntityUtil.newEntityFillCore(busSubmit, EntityType.MT, MsgType.SMS,
                SubmitPhase.RECVED.getPhaseCode(), false,
                (byte) submit.getMessagePriority(), (short) 0);

        // A single sid value is used as both the entity sid and SysSeq, and on success it is
        // echoed back as SrcSequenceId.
        long csid = sid.current();
        busSubmit.sid(csid);
        busSubmit.setSysSeq(csid);
        boolean saveHub = psModule.enterSubmit(busSubmit, true);
        // When enterSubmit returns true, the status is 0 and the sequence fields are filled. When
        // it returns false, the status is -15 and the sequence fields are not set here.
        if (saveHub)
        {
            response.setCommandStatus(0);
            response.setSrcSequenceId(busSubmit.getSysSeq());
            response.setSequenceId(busSubmit.getClientSeq());
        }
        else
        {
            response.setCommandStatus(-15);
        }

        return response;
    }

    /**
     * Checks run in a fixed order and the first failure is returned. A null or empty mobile list,
     * or any invalid mobile, gives -2. Null or empty content gives -3. A product id of 0 or less,
     * or one rejected by productVerify, gives -5. A refusal by the throughput strategy gives -8,
     * and 0 means the submit passed. The strategy is asked last, so only submits that pass every
     * other check reach it.
     */
    private int validate(Standard_Submit submit, int clientId)
    {
        String[] mob = submit.getDestMobile();
        if (mob == null || mob.length <= 0)
        {
            return -2;
        }

        for (String mobile : mob)
        {
            if (!mobileValidator.isValidMobile(mobile))
            {
                return -2;
            }
        }

        if (submit.getMessageContent() == null || submit.getMessageContent().length == 0)
        {
            return -3;
        }

        if(submit.getProductID()<=0)
        {
            return -5;
        }

        if (productVerify != null)
        {
            if (!productVerify.isValidID(String.valueOf(clientId),
                    String.valueOf(submit.getProductID())))
            {
                return -5;
            }
        }

        if (!strategy.isAllow(submit, clientId))
        {
            return -8;
        }

        return 0;
    }

    private Standard_Submit_Response createResponse(Standard_Submit submit, int commandStatus)
    {
        Standard_Submit_Response response = new Standard_Submit_Response(submit);
        response.setCommandStatus(commandStatus);
        return response;
    }

    /**
     * Sets commandStatus to the client id and rescales the message priority against the client
     * level, so the result always falls between 0 and 15.
     */
    private void fillSubmit(Standard_Submit submit, ClientVerifyBase verify)
    {
        submit.setCommandStatus(verify.getClientId());
        int level = verify.getClientLevel();
        short messagePriority = submit.getMessagePriority();
        short priority = 0;

        if (level >= 0)
        {
            // For example, with level 3, priority 5 becomes 2, and priority 3 or 2 keeps its
            // value. Priority 20 or a negative priority becomes 0, and a negative level always
            // gives 0.
            if (messagePriority > level && messagePriority < 16)
            {
                priority = (short) (messagePriority - level);
            }
            else if (messagePriority >= 0 && messagePriority <= 15)
            {
                priority = messagePriority;
            }
            else
            {
                priority = 0;
            }
        }
        else
        {
            priority = 0;
        }

        submit.setMessagePriority(priority);
    }

    /**
     * @param verifyService the verifyService to set
     */
    public void setVerifyService(IClientVerifyService verifyService)
    {
        this.verifyService = verifyService;
    }

    /**
     * @param mobileValidator the mobileValidator to set
     */
    public void setMobileValidator(IMobileValidator mobileValidator)
    {
        this.mobileValidator = mobileValidator;
    }

	/**
	 * @param strategy the strategy to set
	 */
	public void setStrategy(ISubmitThroughputStrategy strategy)
	{
		this.strategy = strategy;
	}

	/**
	 * @param psModule the psModule to set
	 */
	public void setPsModule(PSModule psModule)
	{
		this.psModule = psModule;
	}

	/**
	 * @param sid the sid to set
	 */
	public void setSid(SID sid)
	{
		this.sid = sid;
	}

    public void setSendTaskList(ISendTaskList sendTaskList)
    {
        this.sendTaskList = sendTaskList;
    }

}
